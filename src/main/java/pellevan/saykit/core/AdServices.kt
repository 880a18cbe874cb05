/*
 * Three read-only properties with no setup or lifecycle of their own.
 */
package pellevan.saykit.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * What ConfigRepository needs: the app's context, a scope for its flow updates and the event log (eventLogger).
 */
interface AdServices {
    val context: Context
    val scope: CoroutineScope
    val eventLogger: EventLogger
}
