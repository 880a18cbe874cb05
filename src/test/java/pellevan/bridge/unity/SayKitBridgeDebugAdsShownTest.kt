/*
 * Checks that the debug menu's Ads shown page counts impressions per ad kind for this session and
 * for all time, after one interstitial is shown and closed.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugAdsShownTest {
    @Test
    fun adsShownPageCountsEachKindsImpressions() {
        val host = AdsHost("""{"interstitial_placement":"interstitial-main","interstitial_timeout":0}""")
        host.await { SayKitBridge.isInterstitialAvailable("menu", 0) }
        // The true result means showing has started; the ad screen still has to be opened and
        // closed.
        assertTrue(SayKitBridge.showInterstitial("menu", 0))
        host.tapClose(host.openAdScreen())
        // The impression is counted by the time the closed callback arrives, so the menu is built
        // only after that.
        host.await { "interstitialClosed" in host.lines }
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Ads").performClick()
        idle()
        row(menu, "Ads shown").performClick()
        idle()
        // One interstitial in both counts; rewarded stays at 0 because none was shown.
        assertEquals(listOf("ADS_SHOWN", "Interstitial", "1 in this session, 1 in all", "Rewarded", "0 in this session, 0 in all"), texts(menu))
    }
}
