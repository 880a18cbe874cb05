/*
 * Checks the debug menu's switches for interstitial, rewarded and banner ads. Each starts on, and
 * tapping the interstitial row flips its switch. While it is off, showInterstitial returns false
 * even with an ad loaded; tapping again turns it back on.
 */
package pellevan.bridge.unity

import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.bridge.unity.DebugScreens.views
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugAdsTest {
    @Test
    fun anAdKindSwitchedOffIsNotShownUntilItIsOnAgain() {
        AdsHost("""{"interstitial_placement":"interstitial-main","interstitial_timeout":0}""").await { SayKitBridge.isInterstitialAvailable("menu", 0) }
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Ads").performClick()
        idle()
        // Empty texts are filtered out so only labelled rows are compared.
        assertEquals(listOf("Ads", "Interstitial ads enabled", "Rewarded ads enabled", "Banner ads enabled", "Ads shown", "-"), texts(menu).filter { it.isNotEmpty() })
        // Reads the switches in view order: interstitial, rewarded, banner.
        fun switches() = views(menu.window.decorView).filterIsInstance<SwitchCompat>().map { it.isChecked }
        assertEquals(listOf(true, true, true), switches())

        row(menu, "Interstitial ads enabled").performClick()
        idle()
        assertEquals(listOf(false, true, true), switches())
        // An ad is loaded, so the false here comes from the switch alone.
        assertFalse(SayKitBridge.showInterstitial("menu", 0))

        row(menu, "Interstitial ads enabled").performClick()
        idle()
        assertTrue(SayKitBridge.showInterstitial("menu", 0))
    }
}
