/*
 * Checks that attribution and identity values flow from their sources into analytics. Before init,
 * the attribution settings are put on the test server, Adjust is given an attribution, and the
 * Play Store's referrer service is faked. The bridge then reports the attribution and posts it to
 * /attribution. It also attaches the player, experiment and realm ids and the install referrer to
 * the next tracked event. Finally, a revoke is shown to leave consent granted where GDPR does not
 * apply.
 */
package pellevan.bridge.unity

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.saykit.core.AppDependencies

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeIdentityTest {

    @Test
    fun idsAndReferrerGoWithTheNextEventsAndAttributionIsWhatTheSourceReported() {
        val host = AnalyticsHost()
        // the game's attribution settings, which the server holds
        OkHttpClient().newCall(Request.Builder().url(host.server.url() + "saykit_attribution_settings.json")
            .put("""{"Attribution":"adjust","AttributionToken":"tok-1"}""".toRequestBody()).build()).execute().close()
        Adjust.setStandInAttribution(AdjustAttribution().apply { network = "Facebook Installs"; campaign = "spring"; creative = "video-1" })
        playStoreGivesReferrer("utm_source=spring")
        SayKitBridge.initIfNeeded("""{"attributionConfigUpdate": true}""", null)
        // The network is not organic, so the status is non_organic; the network name itself does
        // not appear in the result.
        val expected = """{"status":"non_organic","campaign":"spring","creative":"video-1"}"""
        assertTrue(ServerSupport.await { SayKitBridge.getAttributionData() == expected })
        assertTrue(ServerSupport.await { host.server.posted("/attribution").isNotEmpty() })
        // The first posted body is parsed, and its attribution object must carry the campaign
        // reported by Adjust.
        val sent = JsonParser.parseString(host.server.posted("/attribution")[0]).asJsonObject
        assertEquals("spring", sent["attribution"].asJsonObject["campaign"].asString)

        // where GDPR does not apply (no config, a US device) a revoke changes nothing
        AppDependencies.consentStorage.value.grant()
        SayKitBridge.revokeGdprConsent()
        SayKitBridge.setPlayerId("player-9")
        // The surrounding spaces are trimmed, so the event carries edid-1.
        SayKitBridge.setExperimentDeviceId(" edid-1 ")
        SayKitBridge.setRealmParams("master-3", "progress-4")
        SayKitBridge.trackEvent("custom", 1, 0, 0, 0, null, null, null, "menu")
        val event = host.event("custom", 2)
        // The values are read from the event in this key order: player_id, edid, master_id,
        // progress_id and install_referrer.
        assertEquals(listOf("player-9", "edid-1", "master-3", "progress-4", "utm_source=spring"),
            listOf("player_id", "edid", "master_id", "progress_id", "install_referrer").map { event[it].asString })
        assertFalse(SayKitBridge.isGdprApplicable())
        assertTrue(SayKitBridge.getGdprStatus())
    }

    /** A Play Store app whose install referrer service (the real client's own AIDL stub) answers referrer. */
    private fun playStoreGivesReferrer(referrer: String) {
        val app = RuntimeEnvironment.getApplication()
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Registers the package, then the service and its bind action, so that binding to the
        // referrer service resolves under Robolectric.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = service.packageName; longVersionCode = 80837300 })
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Binding to that component returns this stub, which answers every request with a Bundle
        // holding only install_referrer.
        shadowOf(app).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        })
    }
}
