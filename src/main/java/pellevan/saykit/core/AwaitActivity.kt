/*
 * Polls the registry's weak activity reference every 100 ms until it holds a live activity; the
 * wait ends only then or on cancellation, since delay is cancellable.
 */
package pellevan.saykit.core

import android.app.Activity
import kotlinx.coroutines.delay

/** The activity that is started now; waits while none is (the app is in the background). */
suspend fun ActivityRegistryHolder.awaitActivity(): Activity {
    while (true) {
        activityReference?.get()?.let { return it }
        delay(100)
    }
}

/** The activity that is started now in registry; waits while none is. */
@JvmName("awaitActivityOf")
suspend fun awaitActivity(registry: ActivityRegistryHolder): Activity = registry.awaitActivity()
