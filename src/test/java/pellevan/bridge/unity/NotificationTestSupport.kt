/*
 * Polls up to 200 times, idling the main looper before each check and sleeping 25 ms after a miss.
 * A last check after the loop turns a timeout into an assertion failure.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** Lets the main looper and the SDK's background work run until the condition holds (at most ~5 s). */
fun waitUntil(condition: () -> Boolean) {
    repeat(200) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(25)
    }
    assertTrue("condition not met in time", condition())
}
