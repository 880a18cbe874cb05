/*
 * Checks that disableBanner in the init config stops showBanner from loading or showing anything.
 * It also checks that show_banner and hide_banner tracking is rate-limited: repeated calls inside
 * one second count once.
 */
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
        val host = AdsHost("""{"mediations":{"cfg":{"banner_mediation":1}},"mediation_banner_ids":["banner-main"]}""", """{"disableBanner":true}""")
        // Drains what setup recorded, so the later filter sees only what showBanner caused.
        Received.take()
        SayKitBridge.showBanner()
        // Lets about 200 ms of background work and main-looper posts run, so a load that would
        // happen has had its chance.
        repeat(10) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertEquals(emptyList<String>(), Received.take().filter { it.startsWith("max") })
        assertEquals(emptyList<String>(), host.lines)
        // show_banner and hide_banner are each tracked at most once a second
        SayKitBridge.showBanner()
        repeat(2) { SayKitBridge.hideBanner() }
        host.await { host.received("hide_banner") == 1 }
        // Waiting past the one-second window lets the third hide be tracked again, making two.
        Thread.sleep(1100)
        SayKitBridge.hideBanner()
        host.await { host.received("hide_banner") == 2 }
        assertEquals(1, host.received("show_banner"))
    }
}
