/*
 * Checks that sending the app to the background and bringing it back is reported as two
 * sk_app_minimized events. The process lifecycle registry is moved by hand from STOP to START. A
 * plain event is then tracked through the bridge and asked for from the host. After that the
 * server's events are read, and the minimized events' param1 values are compared in order.
 */
package pellevan.bridge.unity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeMinimizedTest {

    @Test
    fun goingToTheBackgroundAndBackIsTracked() {
        val host = AnalyticsHost()
        host.init()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        Thread.sleep(300) // the tracker sees each state, not only the last
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        SayKitBridge.trackEvent("after", 0, 0, 0, 0, null, null, null, null)
        host.event("after", 1)
        val minimized = host.server.events().map { JsonParser.parseString(it).asJsonObject }
            .filter { it["event"].asString == "sk_app_minimized" }.map { it["param1"].asLong }
        // 1 marks going to the background and 0 the return, in the order they happened.
        assertEquals(listOf(1L, 0L), minimized)
    }
}
