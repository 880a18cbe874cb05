/*
 * Covers two consent rules. The first is which config value and country make GDPR apply. The
 * second is that revoking consent also resets the consent form SDK when google_consent_enabled is
 * set.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.GdprChecker
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeConsentRulesTest {

    @Test
    fun gdprAppliesAsTheConfigSaysElseInTheEeaUkAndSwitzerland() {
        // 1 and 0 decide outright, whatever either country is.
        assertTrue(GdprChecker.isApplicable(1, "US", "US"))
        assertFalse(GdprChecker.isApplicable(0, "DE", "DE"))
        // the server's country first, the device's when the server names none
        assertTrue(GdprChecker.isApplicable(-1, "de", "US"))
        assertFalse(GdprChecker.isApplicable(-1, "US", "FR"))
        // A blank server country falls back to the device's; matching ignores case.
        assertTrue(GdprChecker.isApplicable(-1, " ", "ch"))
        assertTrue(GdprChecker.isApplicable(-1, null, "GB"))
        // With -1 and no country known, GDPR is not applied.
        assertFalse(GdprChecker.isApplicable(-1, null, null))
    }

    @Test
    fun revokeResetsTheConsentFormSdkTooWhenTheConfigEnablesIt() {
        val host = AnalyticsHost("""{"settings": {"gdpr_applicable": 1, "google_consent_enabled": 1}}""")
        host.init()
        assertTrue(ServerSupport.await { SayKitBridge.isGdprApplicable() })
        // the server holds no attribution settings for this game
        assertTrue(ServerSupport.await { SayKitBridge.getAttributionData() == """{"status":"unknown","campaign":null,"creative":null}""" })
        // Grants consent directly in storage, skipping the popup.
        AppDependencies.consentStorage.value.grant()
        assertTrue(SayKitBridge.getGdprStatus())
        Received.take()
        SayKitBridge.revokeGdprConsent()
        assertTrue(ServerSupport.await { !SayKitBridge.getGdprStatus() })
        // Exactly one ump line is expected: the reset.
        assertEquals(listOf("ump reset"), Received.take().filter { it.contains("ump") })
    }
}
