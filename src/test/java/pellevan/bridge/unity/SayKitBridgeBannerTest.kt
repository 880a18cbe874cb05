/*
 * Checks that MAX shows the best-paying banner unit and hides it again. The two units are ranked
 * against their floors, the winner's revenue and display are reported, and the background size is
 * computed. Only the winning unit's view ends up under the content root, and hideBanner removes
 * it.
 */
package pellevan.bridge.unity

import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.ads.MaxAdView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeBannerTest {

    @Test
    fun showPutsTheBestPayingBannerOnScreenAndHideTakesItOff() {
        // MAX serves the banner; "banner-main" is the base unit, "banner-bid" the bidding one, which
        // pays more (CPM 1.8: no fill at the floor of 2.0, a fill at 1.0)
        val host = AdsHost("""{"mediations":{"cfg":{"banner_mediation":1}},"mediation_banner_ids":["banner-bid","banner-main"],
            |"mediation_banner_floor":[2.0,1.0],"banner_bg_padding":10}""".trimMargin())
        // 50 dp banner + 10 dp padding at 160 dpi
        assertEquals(60, SayKitBridge.getBackgroundBannerSize())
        SayKitBridge.showBanner()
        // Four lines arrive in order: first render, revenue, displayed and shown; the assertion
        // below fixes that order.
        host.await { host.lines.size == 4 }
        assertEquals(listOf(
            "firstRender",
            """revenue banner {"Amount":0.0018,"ID":"banner-bid","SubID":"StandInBidding/banner-bid"}""",
            """displayed banner {"adUnitId":"banner-bid","revenue":0.0018,"networkName":"StandInBidding","creativeId":"creative-banner-bid"}""",
            "shown banner StandInBidding creative-banner-bid"), host.lines)
        val content = host.activity.findViewById<ViewGroup>(android.R.id.content)!!
        fun banners() = content.allViews().filterIsInstance<MaxAdView>()
        // A single MaxAdView for banner-bid shows that the lower-paying banner-main was not
        // attached.
        assertEquals(listOf("banner-bid"), banners().map { it.adUnitId })
        SayKitBridge.hideBanner()
        // The view is removed asynchronously, so the check polls instead of asserting at once.
        host.await { banners().isEmpty() }
    }
}

/** The views in this tree, depth first. */
fun View.allViews(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()
