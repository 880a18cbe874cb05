/*
 * Follows consent where the config makes GDPR apply. Init starts ConsentActivity, and confirming
 * the popup grants consent. The grant is written to the app's default preferences and passed to
 * the MAX SDK. Revoking withdraws it. Each step is also sent as a gdpr analytics event.
 */
package pellevan.bridge.unity

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.saykit.R
import pellevan.saykit.feature.consent.ConsentActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeConsentTest {

    @Test
    fun initAsksForConsentWhereGdprAppliesAndRevokeTakesItBack() {
        val host = AnalyticsHost("""{"settings": {"gdpr_applicable": 1, "privacy_policy_link": "https://example.com/privacy"}}""")
        host.init()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = null
        assertTrue(ServerSupport.await {
            // nextStartedActivity removes what it returns, so the matching intent is kept once
            // found rather than searched for again on the next poll.
            intent = intent ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ConsentActivity::class.java.name }
            intent != null
        })
        assertTrue(SayKitBridge.isGdprApplicable())
        // Until the popup is confirmed, consent is not granted.
        assertFalse(SayKitBridge.getGdprStatus())
        assertEquals("https://example.com/privacy", SayKitBridge.getPrivacyPolicyLink())

        val popup = Robolectric.buildActivity(ConsentActivity::class.java, intent).setup().get()
        // no localization files here: the texts are their keys
        assertEquals("gdpr_popup_title", popup.requireViewById<TextView>(R.id.sk_consent_unity_title).text)
        val ok = popup.requireViewById<TextView>(R.id.sk_consent_unity_button_ok)
        // OK stays disabled until the accept control is tapped.
        assertFalse(ok.isEnabled)
        popup.requireViewById<TextView>(R.id.sk_consent_unity_button_accept).performClick()
        ok.performClick()
        assertTrue(ServerSupport.await { SayKitBridge.getGdprStatus() })
        // the Amazon APS ad SDK reads it from the app's default preferences
        assertTrue(ServerSupport.await { app.getSharedPreferences(app.packageName + "_preferences", 0).getString("aps_gdpr_pub_pref_li", null) == "1" })
        // and the ad mediation is told
        val seen = mutableListOf<String>()
        // Received.take drains lines, so they are gathered across polls before the check.
        assertTrue(ServerSupport.await { seen += standin.Received.take(); "max consent true" in seen })

        SayKitBridge.revokeGdprConsent()
        assertTrue(ServerSupport.await { !SayKitBridge.getGdprStatus() })
        // The events are compared as a set, so their order and any non-gdpr events do not matter.
        val names = host.events(3).map { it["event"].asString }
        assertEquals(setOf("gdpr_show_consent", "gdpr_grant_consent", "gdpr_revoke_consent"), names.filter { it.startsWith("gdpr") }.toSet())
    }
}
