/*
 * Tracks a custom event, a screen and a click before the SDK is initialised and confirms nothing
 * reaches the server during a 1.5 s pause. It then initialises and expects all three to arrive.
 * Each carries the game context from its call's last argument and the current session id.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeAnalyticsTest {

    @Test
    fun eventsTrackedBeforeInitAreSentAfterItWithTheGameContextAndCommonParams() {
        val host = AnalyticsHost()
        SayKitBridge.trackEvent("custom", 1, 2, 3, 4, "a", null, "t", "menu")
        SayKitBridge.trackScreen("shop", 5, "shop")
        SayKitBridge.trackClick("shop", "buy", 7, "shop")
        Thread.sleep(1500)
        assertEquals(0, host.server.events().size)
        host.init()
        val custom = host.event("custom", 3)
        assertEquals(listOf(1L, 2L, 3L), custom.params)
        assertEquals("menu", custom["hash"].asJsonObject["game_context"].asString)
        assertEquals(SayKitBridge.getSessionId(), custom["session_id"].asString)
        // A click's extra1 joins screen and element, so shop and buy become shop:buy.
        assertEquals("shop:buy", host.event("click", 3)["extra1"].asString)
        val screen = host.event("screen", 3)
        assertEquals("shop", screen["extra1"].asString)
        assertEquals("shop", screen["hash"].asJsonObject["game_context"].asString)
    }
}
