/*
 * Checks the ads group's skip_after_start rule. An interstitial that is loaded within the first 60
 * seconds is still refused, and the refusal is reported through ads_skip_start and
 * interstitial_skip. The same interstitial shows once the clock has moved past the delay, and its
 * close is reported.
 */
package pellevan.bridge.unity

import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
// the skip rules read the wall clock (CurrentDuration): instrumented, it follows Robolectric's clock
@Config(instrumentedPackages = ["pellevan.shared.platform"])
class SayKitBridgeInterstitialSkipTest {

    @Test
    fun theAdsGroupsStartDelayRefusesInterstitialsUntilItHasPassed() {
        // no plain window; the config's default ads group holds interstitials back for 60 s after start
        val host = AdsHost("""{"interstitial_placement":"interstitial-main","interstitial_timeout":0},"ads_groups":[{"group":"default","skip_after_start":60}]""")
        // loaded: a countdown past the delay reaches it, none does not
        host.await { SayKitBridge.isInterstitialAvailable("menu", 61) }
        assertFalse(SayKitBridge.isInterstitialAvailable("menu", 0))
        assertFalse(SayKitBridge.showInterstitial("menu", 0))
        host.await { host.received("ads_skip_start") > 0 && host.received("interstitial_skip") > 0 }
        // 61 s is one past the 60 s delay, so the call that was just refused now shows.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        assertTrue(SayKitBridge.showInterstitial("menu", 0))
        // Closing the shown ad is what makes the callback report interstitialClosed.
        host.tapClose(host.openAdScreen())
        host.await { "interstitialClosed" in host.lines }
    }
}
