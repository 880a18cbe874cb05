/*
 * Checks that a MAX banner request carries a semicolon-separated tracking string as its custom
 * data when the runtime config enables it. The string's fields come from the level started, the
 * realm params and the session id.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeBannerTrackingTest {

    @Test
    fun aBannerRequestCarriesTheTrackingStringAsItsCustomData() {
        // AdsHost writes {"ads_settings":<this>}: the runtime section follows it
        val host = AdsHost("""{"mediations":{"cfg":{"banner_mediation":1}},"mediation_banner_ids":["banner-main"]},"runtime":{"banner_imp_cd":1,"banner_imp_cd_id":1}""")
        // Sets the level to 3, which appears as the string's second field.
        SayKitBridge.trackLevelStarted(3, 0, 1, "", "", "", "")
        SayKitBridge.setRealmParams("master-1", "progress-1")
        // Drains earlier lines, so the first customData line found below belongs to this show.
        Received.take()
        SayKitBridge.showBanner()
        host.await { host.lines.any { it.startsWith("shown banner") } }
        // v1; level; app version; play time (s); session; the impression's 16-character id; master id; progress id
        val sent = Received.take().first { it.startsWith("max banner customData") }
        // The whole-string regex fixes the field count and order; the failure message is the sent
        // string itself.
        assertTrue(sent, Regex("max banner customData banner-main v1;3;[^;]*;\\d+;${SayKitBridge.getSessionId()};\\w{16};master-1;progress-1").matches(sent))
    }
}
