/*
 * Checks that overrideTrackLevel replaces the level number carried by the level events logged
 * after it.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeTrackLevelTest {
    @Test
    fun overrideTrackLevelMakesTheNextLevelEventsCarryIt() {
        val host = AnalyticsHost()
        host.init()
        SayKitBridge.trackLevelStarted(3, 0, 1, "", "", "main", "level")
        SayKitBridge.overrideTrackLevel(7)
        SayKitBridge.trackLevelCompleted(3, 1500, 1, "", "", "main", "level")
        SayKitBridge.trackLevelStarted(4, 0, 1, "", "", "main", "level")
        val events = host.events(3)
        // Worked values: level 3 is started before the override and keeps 3. The completion of 3
        // and the start of 4 come after it and both carry 7.
        assertEquals(listOf(3L, 7L, 7L), events.filter { it["event"].asString.startsWith("level_") }.map { it.params[0] })
    }
}
