/*
 * Checks that banner_mediation 2 routes the banner through the AdMob SDK instead of MAX. Showing
 * it yields exactly one revenue report, which carries the unit's paid value, and exactly one AdMob
 * view for the configured unit under the activity's content root.
 */
package pellevan.bridge.unity

import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeBannerAdMobTest {

    @Test
    fun withAdMobAsTheMediationTheBannerLoadsAtAdMobAndReportsItsPaidValue() {
        val host = AdsHost("""{"mediations":{"cfg":{"banner_mediation":2}},"mediation_banner_ids":["banner-main"]}""")
        SayKitBridge.showBanner()
        host.await { host.lines.any { it.startsWith("revenue banner") } }
        assertEquals("""revenue banner {"Amount":0.0012,"ID":"banner-main","SubID":"banner-main-creative-banner"}""",
            host.lines.single { it.startsWith("revenue") })
        val content = host.activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Only one AdView may hold the unit, so a second load attached on top would fail this.
        assertEquals(listOf("banner-main"), content.allViews().filterIsInstance<AdView>().map { it.adUnitId })
    }
}
