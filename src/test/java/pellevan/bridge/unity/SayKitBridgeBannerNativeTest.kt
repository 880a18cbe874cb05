/*
 * Checks that a native ad unit competes with the classic banner units and wins when it pays more
 * per second of display. The winner is shown inside a MaxNativeAdView.
 */
package pellevan.bridge.unity

import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAdView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeBannerNativeTest {

    @Test
    fun aNativeUnitShowsInItsNativeViewWhenItScoresBest() {
        // the native unit pays more per second: 0.0018 over native_refresh_timeout 15 s against 0.0012 over 15 s
        val host = AdsHost("""{"mediations":{"cfg":{"banner_mediation":1}},"mediation_banner_ids":["banner-main"],
            |"mediation_native_ids":["banner-bid"],"native_refresh_timeout":15}""".trimMargin())
        SayKitBridge.showBanner()
        // Waiting for the shown line ensures the display step has finished before the single
        // displayed line is read.
        host.await { host.lines.any { it.startsWith("shown banner") } }
        assertEquals("""displayed banner {"adUnitId":"banner-bid","revenue":0.0018,"networkName":"StandInBidding","creativeId":"creative-banner-bid"}""",
            host.lines.single { it.startsWith("displayed") })
        val content = host.activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Exactly one native view proves the classic banner was not attached alongside it.
        assertEquals(1, content.allViews().filterIsInstance<MaxNativeAdView>().size)
    }
}
