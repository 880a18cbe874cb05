package pellevan.bridge.unity

import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pellevan.saykit.core.AppDependencies
import standin.AdPlaceholders
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeBannerNoFillTest {

    private fun AdsHost.event(name: String) =
        server.events().map { JsonParser.parseString(it).asJsonObject }.firstOrNull { it["event"].asString == name }

    @Test
    fun anEmptyBannerIsReportedUntilOneShowsWhichIsRefreshedAfterAtLeast10Seconds() {
        val host = AdsHost("""{"mediation_banner_ids":["banner-late"],"banner_refresh_timeout":3}""")
        SayKitBridge.showBanner()
        // no fill: after 10 s (wall clock) of an empty banner, banner_no_fill tells how long it stood empty
        assertTrue((1..4).any { ServerSupport.await { host.event("banner_no_fill") != null } })
        assertTrue(host.event("banner_no_fill")!!["param1"].asLong in 9..11)
        // the unit fills at the next round (back-off 2 s); the impression carries the empty seconds
        AdPlaceholders.put("banner-late", AdPlaceholders.Placeholder("n", "c", 0.001))
        ShadowLooper.idleMainLooper(2, SECONDS)
        host.await { host.event("banner_imp") != null }
        assertTrue(host.event("banner_imp")!!["param2"].asLong >= 9)
        // a banner_refresh_timeout under 10 s counts as 10 s
        Received.take()
        ShadowLooper.idleMainLooper(9, SECONDS)
        assertEquals(emptyList<String>(), Received.take().filter { it.startsWith("max banner load") })
        ShadowLooper.idleMainLooper(1, SECONDS)
        assertEquals(listOf("max banner load banner-late"), Received.take().filter { it.startsWith("max banner load") })
        // hiding stops the no-fill timer
        SayKitBridge.hideBanner()
        host.await { AppDependencies.adBannerNoFillTracker.value.timerJob == null }
    }
}
