/*
 * Runs real ad shows under a 10 s freeze timeout and checks which ones the server reports as
 * frozen. An interstitial closed right away produces nothing. A rewarded ad and a later
 * interstitial, each left open, produce one _ad_freeze event apiece, carrying placement, network
 * and open time.
 */
package pellevan.bridge.unity

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeAdFreezeTest {

    @Test
    fun adsLeftOpenPastTheFreezeTimeoutAreReportedAndAClosedOneIsNot() {
        // AdsHost writes {"ads_settings":<this>}: the runtime section follows it
        val host = AdsHost("""{"interstitial_placement":"interstitial-main","rewarded_placement":"rewarded-main","interstitial_timeout":0},"runtime":{"ad_freeze_timeout":10}""")
        host.await { SayKitBridge.isInterstitialAvailable("menu", 0) && SayKitBridge.isRewardedAvailable("shop") }
        assertTrue(SayKitBridge.showInterstitial("menu", 0))
        host.tapClose(host.openAdScreen())
        assertTrue(SayKitBridge.showRewarded("shop"))
        val rewarded = host.openAdScreen()
        // 10 s on: the open rewarded ad is reported; the interstitial closed before it is not
        fun freezes() = host.server.events().filter { "_ad_freeze" in it }
        // Up to five awaits in a row stretch the wait beyond one await's limit, so the 10 s timer
        // can fire.
        assertTrue((1..5).any { ServerSupport.await { freezes().isNotEmpty() } })
        // Closing the rewarded ad before the next show means the second freeze event must come
        // from the new interstitial.
        host.tapClose(rewarded)
        host.await { SayKitBridge.isInterstitialAvailable("level", 0) }
        assertTrue(SayKitBridge.showInterstitial("level", 0))
        host.openAdScreen()
        assertTrue((1..5).any { ServerSupport.await { freezes().size > 1 } })
        // with the ad's place and network, and the whole seconds it was open
        val events = freezes().map { JsonParser.parseString(it).asJsonObject }
        // extra1 joins ad type and placement, so a rewarded show at shop gives rewarded_shop.
        assertEquals(listOf("sk_rewarded_ad_freeze rewarded_shop standinnetwork", "sk_interstitial_ad_freeze interstitial_level standinnetwork"),
            events.map { e -> listOf("event", "extra1", "extra2").joinToString(" ") { e[it].asString } })
        // param1 may be 10 or 11, allowing the timer to fire at or just after the timeout.
        assertTrue(events.all { it["param1"].asInt in 10..11 })
    }
}
