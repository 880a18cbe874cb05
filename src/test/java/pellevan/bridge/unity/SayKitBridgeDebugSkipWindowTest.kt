/*
 * Shows that the debug menu's Disable skip rules action lets through an interstitial that the
 * rules would otherwise refuse. AdsHost serves a config with interstitial_timeout 30. Once an ad
 * is available, showInterstitial with 0 is refused, and the same call is accepted after the action
 * runs.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugSkipWindowTest {
    @Test
    fun disableSkipRulesLetsAnInterstitialShowInsideTheWindow() {
        val host = AdsHost("""{"interstitial_placement":"interstitial-main","interstitial_timeout":30}""")
        // Waits until an interstitial is available, so the refusal below comes from the rules and
        // not from a missing ad.
        host.await { SayKitBridge.isInterstitialAvailable("menu", 30) }
        assertFalse(SayKitBridge.showInterstitial("menu", 0))
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Actions").performClick()
        idle()
        row(menu, "Disable skip rules").performClick()
        idle()
        assertTrue(SayKitBridge.showInterstitial("menu", 0))
    }
}
