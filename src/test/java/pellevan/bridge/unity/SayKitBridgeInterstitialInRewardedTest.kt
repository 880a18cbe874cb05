/*
 * Covers a rewarded request with no fill being answered by the loaded interstitial. The host
 * config sends rewarded requests to a unit that gets no fill and interstitials to one that loads.
 * The test shows the interstitial taking the rewarded slot and its close earning the reward. It
 * then sets iir_empty_fill and interstitial_reward_enabled directly on RemoteConfigManager.config
 * to withdraw that.
 */
package pellevan.bridge.unity

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.RemoteConfigManager

/** The InterstitialDecider's rules for a rewarded slot: the loaded interstitial may take it. */
@RunWith(RobolectricTestRunner::class)
class SayKitBridgeInterstitialInRewardedTest {

    @Test
    fun aRewardedSlotWithoutFillShowsTheLoadedInterstitialAsTheDeciderRules() {
        val host = AdsHost("""{"mediations":{"init":{"2":{}}},"interstitial_placement":"admob-interstitial","rewarded_placement":"admob-none","interstitial_timeout":0}""")
        // AdMob has no fill for the rewarded unit: tracked, and loaded again later
        host.await { SayKitBridge.isRewardedAvailable("shop"); host.received("rewarded_load_error") > 0 }
        // The slot is filled from the loaded interstitial, so the interstitial must be loaded
        // before the rewarded checks below.
        host.await { SayKitBridge.isInterstitialAvailable("menu", 0) }
        // the loaded interstitial takes the empty rewarded slot; closing it earns the reward
        assertTrue(SayKitBridge.isRewardedAvailable("shop"))
        assertTrue(SayKitBridge.showRewarded("shop"))
        host.tapClose(host.openAdScreen())
        host.await { "rewardedClosed false" in host.lines }
        host.await { host.imp().isNotEmpty() }
        // imp() orders the fields as event, param1, param2, extra1, extra2 and tag: the row names
        // the interstitial unit, the rewarded placement "shop" and the reason no_fill.
        assertEquals(listOf("imp_int 1500 1 admob-interstitial shop no_fill"), host.imp())
        // iir_empty_fill keeps the slot empty; with interstitial_reward_enabled 0 it is the rewarded ad's alone
        host.await { SayKitBridge.isInterstitialAvailable("menu", 0) }
        RemoteConfigManager.config.ads_settings.iir_empty_fill = 1
        assertFalse(SayKitBridge.showRewarded("shop"))
        RemoteConfigManager.config.ads_settings.iir_empty_fill = 0
        RemoteConfigManager.config.ads_settings.interstitial_reward_enabled = 0
        assertFalse(SayKitBridge.isRewardedAvailable("shop"))
        // One of the refusals above is reported as a rewarded_skip event naming RewardedEmptyFill.
        host.await { host.server.events().any { "\"event\":\"rewarded_skip\"" in it && "RewardedEmptyFill" in it } }
    }

    /**
     * Turns each imp_int event into one space-separated string of six fields, so a whole
     * impression compares as one list entry.
     */
    private fun AdsHost.imp() = server.events().map { JsonParser.parseString(it).asJsonObject }.filter { it["event"].asString == "imp_int" }
        .map { e -> listOf("event", "param1", "param2", "extra1", "extra2", "tag").joinToString(" ") { e[it].asString } }
}
