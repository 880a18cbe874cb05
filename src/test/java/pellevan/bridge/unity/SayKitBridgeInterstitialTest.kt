/*
 * Follows one interstitial from load to close. The 30 s interstitial_timeout first holds shows
 * back, and getStartInterstitialTimeout counts the remaining seconds down to 0. Once the clock
 * moves past the window the ad shows and its close is tapped. The callback lines must record
 * display, impression, revenue and close in that order, and the close starts a new window.
 */
package pellevan.bridge.unity

import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeInterstitialTest {

    @Test
    fun anInterstitialShowsOutsideTheSkipWindowAndReportsItsClose() {
        val host = AdsHost("""{"interstitial_placement":"interstitial-main","interstitial_timeout":30}""")
        // loaded, but inside the 30 s window that starts with the ads: only a countdown that long reaches past it
        host.await { SayKitBridge.isInterstitialAvailable("menu", 30) }
        assertFalse(SayKitBridge.isInterstitialAvailable("menu", 0))
        assertFalse(SayKitBridge.showInterstitial("menu", 0))
        // The remaining wait is between 1 and 30 because some time may already have passed since
        // the window began.
        assertTrue(SayKitBridge.getStartInterstitialTimeout() in 1..30)
        // 31 s is one past the window, so the remaining time reads 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        assertEquals(0, SayKitBridge.getStartInterstitialTimeout())
        assertTrue(SayKitBridge.showInterstitial("menu", 0))
        val screen = host.openAdScreen()
        host.tapClose(screen)
        host.await { "interstitialClosed" in host.lines }
        // The revenue line repeats the displayed 0.012 as Amount and builds SubID from the network
        // name and the unit id.
        assertEquals(listOf(
            """displayed interstitial {"adUnitId":"interstitial-main","revenue":0.012,"networkName":"StandInNetwork","creativeId":"creative-interstitial"}""",
            "shown interstitial StandInNetwork creative-interstitial",
            """revenue interstitial {"Amount":0.012,"ID":"interstitial-main","SubID":"StandInNetwork/interstitial-main"}""",
            "interstitialClosed"), host.lines)
        // the close starts the window again
        host.await { SayKitBridge.isInterstitialAvailable("menu", 30) }
        // Right after the close, a zero countdown is refused again, as it was at start.
        assertFalse(SayKitBridge.showInterstitial("menu", 0))
    }
}
