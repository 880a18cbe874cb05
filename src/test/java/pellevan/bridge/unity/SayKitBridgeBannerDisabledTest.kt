package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeBannerDisabledTest {

    @Test
    fun withDisableBannerInTheInitConfigNothingLoadsOrShows() {
        val host = AdsHost("""{"mediation_banner_ids":["banner-main"]}""", """{"disableBanner":true}""")
        Received.take()
        SayKitBridge.showBanner()
        repeat(10) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertEquals(emptyList<String>(), Received.take().filter { it.startsWith("max") })
        assertEquals(emptyList<String>(), host.lines)
    }
}
