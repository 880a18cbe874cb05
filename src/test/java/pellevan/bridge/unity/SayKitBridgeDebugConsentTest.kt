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
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.saykit.R
import pellevan.saykit.feature.consent.ConsentActivity
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugConsentTest {
    private fun menu(): DebugMenuActivity {
        AnalyticsHost().init()
        return Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get().also { idle() }
    }

    @Test
    fun applicationSettingsSwitchGrantsTheConsentAndTakesItBack() {
        val menu = menu()
        row(menu, "Application settings").performClick()
        idle()
        val granted = SayKitBridge.getGdprStatus()
        row(menu, "GDPR consent").performClick()
        idle()
        assertEquals(!granted, SayKitBridge.getGdprStatus())
        row(menu, "GDPR consent").performClick()
        idle()
        assertEquals(granted, SayKitBridge.getGdprStatus())
    }

    @Test
    fun consentPopupScreenShowsThePopupWhoseAcceptGrantsTheConsent() {
        val menu = menu()
        row(menu, "Consent popup").performClick()
        idle()
        assertEquals(listOf("Consent popup", "Show consent popup", "GDPR consent", "false"), texts(menu).filter { it.isNotEmpty() })
        row(menu, "Show consent popup").performClick()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = null
        assertTrue(ServerSupport.await {
            intent = intent ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ConsentActivity::class.java.name }
            intent != null
        })
        val popup = Robolectric.buildActivity(ConsentActivity::class.java, intent).setup().get()
        popup.requireViewById<TextView>(R.id.sk_consent_unity_button_accept).performClick()
        popup.requireViewById<TextView>(R.id.sk_consent_unity_button_ok).performClick()
        assertTrue(ServerSupport.await { SayKitBridge.getGdprStatus() })
        assertTrue(ServerSupport.await { "true" in texts(menu) })
    }
}
