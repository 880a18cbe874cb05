/*
 * Exposes the premium flag as a flow that readers observe for changes.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.StateFlow

/**
 * Premium (no ads): while it is on, no banner or interstitial is shown.
 */
interface PremiumManager {
    val isPremium: StateFlow<Boolean>
}
