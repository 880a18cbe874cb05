/*
 * Has no search and keeps the base tap handling, so all row behaviour lives in the
 * ConsentViewModel that ViewModelFactory builds for this fragment.
 */
package pellevan.saykit.core

import androidx.fragment.app.viewModels
import pellevan.saykit.R

/**
 * The application settings screen: the switch of the player's GDPR consent.
 */
class DebugConsentFragment : DebugListFragment() {
    private val model: ConsentViewModel by viewModels { ViewModelFactory() }

    override fun getTitle(): String = getString(R.string.sk_debug_screen_application_settings)

    override fun getViewModel(): DebugListViewModel = model
}
