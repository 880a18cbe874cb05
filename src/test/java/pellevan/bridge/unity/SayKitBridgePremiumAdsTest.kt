/*
 * Checks that with premium on, neither the interstitial nor the banner is shown. The interstitial
 * becomes unavailable and refuses to show. showBanner leaves no max banner record and no host
 * line.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgePremiumAdsTest {

    @Test
    fun whilePremiumNoBannerOrInterstitialShows() {
        val host = AdsHost("""{"mediations":{"cfg":{"banner_mediation":1}},"mediation_banner_ids":["banner-main"],"interstitial_placement":"interstitial-main","interstitial_timeout":0}""")
        host.await { SayKitBridge.isInterstitialAvailable("menu", 0) }
        SayKitBridge.enablePremium(false)
        host.await { SayKitBridge.isPremium() }
        assertFalse(SayKitBridge.isInterstitialAvailable("menu", 0))
        assertFalse(SayKitBridge.showInterstitial("menu", 0))
        // Drains what was received so far, so only the records that follow showBanner are checked.
        Received.take()
        SayKitBridge.showBanner()
        // Runs the main looper ten times over about 200 ms, giving a banner time to appear before
        // the records are read.
        repeat(10) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertEquals(emptyList<String>(), Received.take().filter { it.startsWith("max banner") })
        assertEquals(emptyList<String>(), host.lines)
    }
}
