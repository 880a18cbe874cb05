/*
 * Tracks tutorial and item progress through the bridge and checks the four events in order, with
 * where each argument lands.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeProgressTest {

    @Test
    fun tutorialAndItemEventsArrive() {
        val host = AnalyticsHost()
        host.init()
        SayKitBridge.trackTutorialStep("intro", "2", "tutorial")
        SayKitBridge.trackTutorialCompleted("tutorial")
        SayKitBridge.trackItem("sword", 2, 1, "{\"rarity\":\"rare\"}", "shop")
        SayKitBridge.trackItemLoss("potion", 0, 3, "{}", "fight")
        val events = host.events(4)
        assertEquals(listOf("tutorial_step", "tutorial_completed", "item", "item_loss"), events.map { it["event"].asString })
        assertEquals("2", events[0]["extra2"].asString)
        // trackItem's two counts become params 2 and 1, and the third param is 0.
        assertEquals(listOf(2L, 1L, 0L), events[2].params)
        // The item's extras JSON goes into extra2 as a string.
        assertEquals("{\"rarity\":\"rare\"}", events[2]["extra2"].asString)
        // The last argument is the game context, kept in the hash object.
        assertEquals("fight", events[3]["hash"].asJsonObject["game_context"].asString)
    }
}
