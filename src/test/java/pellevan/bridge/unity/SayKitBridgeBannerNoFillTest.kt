/*
 * Follows a banner unit that first fails to fill. The code reports how long the banner stood
 * empty, retries until a fill, and refreshes the shown banner no sooner than every 10 s. Hiding
 * the banner ends the no-fill timer. The waits run against wall-clock time, so several await
 * rounds are chained.
 */
package pellevan.bridge.unity

import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AppDependencies
import standin.AdPlaceholders
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeBannerNoFillTest {

    /**
     * Parses each event body the server received and returns the first whose event name matches,
     * or null when none does.
     */
    private fun AdsHost.event(name: String) =
        server.events().map { JsonParser.parseString(it).asJsonObject }.firstOrNull { it["event"].asString == name }

    @Test
    fun anEmptyBannerIsReportedUntilOneShowsWhichIsRefreshedAfterAtLeast10Seconds() {
        val host = AdsHost("""{"mediations":{"cfg":{"banner_mediation":1}},"mediation_banner_ids":["banner-late"],"banner_refresh_timeout":3}""")
        SayKitBridge.showBanner()
        // no fill: after 10 s (wall clock) of an empty banner, banner_no_fill tells how long it stood empty
        assertTrue((1..4).any { ServerSupport.await { host.event("banner_no_fill") != null } })
        // param1 is in seconds; 9..11 allows a second of slack around the 10 s threshold.
        assertTrue(host.event("banner_no_fill")!!["param1"].asLong in 9..11)
        // the unit fills at a later try of its back-off (2, 4, 8 s) and the banner shows
        AdPlaceholders.put("banner-late", AdPlaceholders.Placeholder("n", "c", 0.001))
        assertTrue((1..4).any { ServerSupport.await { host.event("banner_imp") != null } })
        // Counts this unit's impressions among the lines recorded since the last take, so adding
        // successive results gives a running total.
        fun impressions() = Received.take().count { it == "max banner impression banner-late" }
        val shownAt = System.currentTimeMillis()
        var shown = impressions()
        // a banner_refresh_timeout under 10 s counts as 10 s: the next banner (loaded meanwhile) shows then
        assertTrue((1..4).any { ServerSupport.await { shown += impressions(); shown >= 2 } })
        // The configured 3 s refresh would have allowed a second impression after about 3 s;
        // requiring at least 9 s shows it was raised to 10.
        assertTrue(System.currentTimeMillis() - shownAt >= 9_000)
        // hiding stops the no-fill timer
        SayKitBridge.hideBanner()
        host.await { AppDependencies.adBannerNoFillTracker.value.timerJob == null }
    }
}
