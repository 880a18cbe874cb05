/*
 * Checks the debug menu's Actions page. With the default ads group holding interstitials back for
 * 60 s after start, its Show interstitial button opens nothing. After Disable skip rules is
 * tapped, the same button opens the MAX fullscreen ad activity.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugActionsTest {
    @Test
    fun disableSkipRulesLetsTheActionsInterstitialShowThroughTheStartDelay() {
        // the config's default ads group holds interstitials back for 60 s after start
        val host = AdsHost("""{"interstitial_placement":"interstitial-main","interstitial_timeout":0},"ads_groups":[{"group":"default","skip_after_start":60}]""")
        // 61 is past the group's 60, so this only waits for the interstitial to load.
        host.await { SayKitBridge.isInterstitialAvailable("debug", 61) }
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Actions").performClick()
        idle()
        assertTrue(texts(menu).containsAll(listOf("Actions", "Placement", "debug", "Show interstitial", "Show rewarded", "Disable skip rules")))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clears activities started so far, so the null check sees only what the button starts.
        app.clearNextStartedActivities()

        row(menu, "Show interstitial").performClick()
        idle()
        // The start delay holds the interstitial back: no ad activity starts.
        assertNull(app.nextStartedActivity)

        row(menu, "Disable skip rules").performClick()
        idle()
        row(menu, "Show interstitial").performClick()
        idle()
        // With the skip rules off, the same button now opens the fullscreen ad.
        assertEquals("com.applovin.adview.AppLovinFullscreenActivity", app.nextStartedActivity.component!!.className)
    }
}
