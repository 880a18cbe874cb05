/*
 * Polls the registry every 100 ms inside a cold flow and emits only when the held activity changes
 * by identity.
 */
package pellevan.saykit.core

import android.app.Activity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The activity in front as a flow: each change of the registry's activity (null while none is
 * started), checked every 100 ms as awaitActivity does.
 */
class ActivityProviderImpl(private val registry: ActivityRegistryHolder) {
    val activityFlow: Flow<Activity?> = flow {
        var last: Activity? = null
        // Emits null first, so collectors start from a no-activity value before any poll.
        emit(null)
        while (true) {
            val now = registry.activityReference?.get()
            if (now !== last) {
                last = now
                emit(now)
            }
            delay(100)
        }
    }
}
