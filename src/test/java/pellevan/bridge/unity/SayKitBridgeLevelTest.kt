/*
 * Checks that level, stage and extra events carry the seconds since their own start. host.play
 * passes game time between the tracking calls, and each assert reads the first three params of one
 * event.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeLevelTest {

    @Test
    fun levelStageAndExtraEventsCarryTheSecondsSinceTheirStart() {
        val host = AnalyticsHost()
        host.init()
        SayKitBridge.trackLevelStarted(3, 0, 1, "easy", "forest", "main", "level")
        host.play(40)
        SayKitBridge.trackLevelStageStarted(1, "", "", "boss", "level")
        host.play(12)
        SayKitBridge.trackLevelStageCompleted(700, 1, "", "", "boss", "level")
        SayKitBridge.trackLevelExtraStarted(2, "", "", "bonus", "level")
        host.play(5)
        SayKitBridge.trackLevelExtraFailed(0, 2, "", "", "other", "level")
        SayKitBridge.trackLevelCompleted(3, 1500, 1, "easy", "forest", "main", "level")
        // another level than the one started: no time
        SayKitBridge.trackLevelFailed(4, 10, 1, "", "", "main", "level")
        assertEquals(listOf(3L, 0L, 1L), host.event("level_started", 7).params)
        // The stage reports the 12 s played between its start and its completion.
        assertEquals(listOf(1L, 700L, 12L), host.event("level_stage_completed", 7).params)
        // This extra fails under a different name than the one it started with, and reports 0 s
        // even though 5 s passed.
        assertEquals(listOf(2L, 0L, 0L), host.event("level_extra_failed", 7).params)
        // 40 + 12 + 5 = 57 s passed between the level's start and its completion, stage and extra
        // time included.
        assertEquals(listOf(3L, 1500L, 57L), host.event("level_completed", 7).params)
        assertEquals(listOf(4L, 10L, 0L), host.event("level_failed", 7).params)
    }
}
