/*
 * Drives an interstitial and a rewarded ad through a full show with the mediation set under key 2.
 * Three outputs are checked: the callback lines AdsHost records, the fullscreen overlay on the
 * game activity, and the impression and browse events the server receives. Each impression is
 * reduced to its event name, two params and two extras joined by spaces, so whole events compare
 * as strings.
 */
package pellevan.bridge.unity

import android.view.View
import android.widget.Button
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

/** Interstitial and rewarded ads of AdMob units: the loaders and their callbacks, the overlay, the impressions. */
@RunWith(RobolectricTestRunner::class)
class SayKitBridgeAdMobTest {

    private fun AdsHost.impressions() = server.events().map { JsonParser.parseString(it).asJsonObject }
        .filter { it["event"].asString.startsWith("imp_") }
        .map { e -> listOf("event", "param1", "param2", "extra1", "extra2").joinToString(" ") { e[it].asString } }

    @Test
    fun adMobAdsShowOverTheOverlayAndTheServerReceivesTheirImpressions() {
        // AdMob is the config's mediation; the rewarded slot keeps to rewarded ads (interstitial_reward_enabled 0)
        val host = AdsHost("""{"mediations":{"init":{"2":{}}},"interstitial_placement":"admob-interstitial","rewarded_placement":"admob-rewarded",
            "interstitial_timeout":0,"interstitial_reward_enabled":0},"runtime":{"track_ad_browsed_enabled":1}""")
        // findViewWithTag returns null once the overlay is gone, which the check after the close
        // relies on.
        fun overlay() = host.activity.window.decorView.findViewWithTag<View>("AdFullscreenOverlay")
        host.await { SayKitBridge.isInterstitialAvailable("menu", 0) && SayKitBridge.isRewardedAvailable("shop") }
        assertTrue(SayKitBridge.showInterstitial("menu", 0))
        val screen = host.openAdScreen()
        // The opened screen must be an activity named AdActivity, the one the mediation launched.
        assertEquals("AdActivity", screen.javaClass.simpleName)
        assertNotNull(overlay())
        // the ad's link opens the browser: tracked once with the ad and the address
        repeat(2) { screen.window.decorView.allViews().filterIsInstance<Button>().single { it.text == "Learn more" }.performClick() }
        host.tapClose(screen)
        // Waiting for interstitialClosed makes lines complete before it is compared as a whole.
        // The order requires displayed, shown and revenue to come before the close.
        host.await { "interstitialClosed" in host.lines }
        assertNull(overlay())
        assertEquals(listOf(
            """displayed interstitial {"adUnitId":"admob-interstitial","revenue":0.0,"networkName":"StandInAdMobNetwork","creativeId":"creative-admob-interstitial"}""",
            "shown interstitial StandInAdMobNetwork creative-admob-interstitial",
            """revenue interstitial {"Amount":0.015,"ID":"admob-interstitial","SubID":"StandInAdMobNetwork/admob-interstitial"}""",
            "interstitialClosed"), host.lines)
        // a rewarded ad played for its 5 s earns the reward
        assertTrue(SayKitBridge.showRewarded("shop"))
        val rewarded = host.openAdScreen()
        // Advancing the clock by 5 s and draining the looper lets the rewarded ad run its full
        // length, so the close reports isSkipped as false.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        ShadowLooper.idleMainLooper()
        host.tapClose(rewarded)
        host.await { "rewardedClosed false" in host.lines }
        // Impressions reach the server asynchronously, so the test waits for both before
        // comparing.
        host.await { host.impressions().size == 2 }
        assertEquals(listOf("imp_int 1500 1 admob-interstitial menu", "imp_rew 2500 1 admob-rewarded shop"), host.impressions())
        val browsed = host.server.events().map { JsonParser.parseString(it).asJsonObject }.filter { it["event"].asString.endsWith("_browsed") }
        assertEquals(listOf("interstitial_browsed"), browsed.map { it["event"].asString })
        // extra1 of the browse event is itself a JSON string, so it is parsed again to read
        // ad_unit_id. extra2 holds the opened address as JSON.
        assertEquals("admob-interstitial", JsonParser.parseString(browsed[0]["extra1"].asString).asJsonObject["ad_unit_id"].asString)
        assertEquals("""{"url":"https://example.com/ads/admob-interstitial"}""", browsed[0]["extra2"].asString)
    }
}
