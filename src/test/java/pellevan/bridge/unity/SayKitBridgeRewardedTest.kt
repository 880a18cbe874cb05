/*
 * Shows two rewarded ads through AdsHost on the unit rewarded-main. The first is closed at once
 * and reports rewardedClosed true, meaning skipped. The second is closed after the clock moves 5
 * seconds and reports false. Both shows appear in the displayed and revenue lines the host
 * records.
 */
package pellevan.bridge.unity

import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeRewardedTest {

    @Test
    fun aRewardedAdClosedEarlyIsSkippedAndOnePlayedToTheEndIsNot() {
        val host = AdsHost("""{"rewarded_placement":"rewarded-main"}""")
        // Placement availability holds before any ad has loaded; isRewardedAvailable is then
        // polled until an ad is ready.
        assertTrue(SayKitBridge.isRewardedPlacementAvailable("shop"))
        host.await { SayKitBridge.isRewardedAvailable("shop") }
        assertTrue(SayKitBridge.showRewarded("shop"))
        host.tapClose(host.openAdScreen())
        host.await { "rewardedClosed true" in host.lines }
        // the next ad loads; this one plays its 5 s to the reward
        host.await { SayKitBridge.isRewardedAvailable("shop") }
        assertTrue(SayKitBridge.showRewarded("shop"))
        val screen = host.openAdScreen()
        // Moves the emulated clock forward; idling the main looper then runs the main-thread work
        // that fell due in those 5 seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        ShadowLooper.idleMainLooper()
        host.tapClose(screen)
        host.await { "rewardedClosed false" in host.lines }
        assertEquals(2, host.lines.count { it.startsWith("displayed rewarded {\"adUnitId\":\"rewarded-main\"") })
        assertEquals(2, host.lines.count { it.startsWith("revenue rewarded {\"Amount\":0.02") })
    }
}
