/*
 * Checks that setting gusar_enabled under runtime makes init request an integrity token and report
 * the outcome to the event server. The integrity service cannot be bound, so the request fails.
 * The test then reads two events: sk_integrity_failed for the attempt, and sk_integrity for the
 * final report, whose extra2 holds a JSON object of error details.
 */
package pellevan.bridge.unity

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeIntegrityTest {

    @Test
    fun withTheConfigsSwitchOnTheIntegrityReportGoesOutWithTheLibrarysErrorAfterOneAttempt() {
        // no Play Store app: its integrity service cannot be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.play.core.expressintegrityservice.BIND_EXPRESS_INTEGRITY_SERVICE")
        val host = AnalyticsHost("""{"runtime": {"gusar_enabled": 1}}""")
        host.init()
        fun event(name: String) = host.server.events().map { JsonParser.parseString(it).asJsonObject }.firstOrNull { it["event"].asString == name }
        // The report comes after the failure event, so once sk_integrity is on the server both
        // events can be read.
        assertTrue(ServerSupport.await { event("sk_integrity") != null })
        // PLAY_STORE_NOT_FOUND (-2) is not retried: the first failure is reported, then the empty token
        assertEquals(listOf("1", "StandardIntegrityException"), event("sk_integrity_failed")!!.let { listOf(it["param1"].asString, it["extra1"].asString) })
        val report = event("sk_integrity")!!
        assertEquals("", report["extra1"].asString)
        val params = JsonParser.parseString(report["extra2"].asString).asJsonObject
        // In the report's params, e repeats the failure's exception class and a matches the
        // failure's param1 of 1, the single attempt.
        assertEquals(listOf("StandardIntegrityException", "1"), listOf(params["e"].asString, params["a"].asString))
        // m begins with the status code of the failure, followed by a colon.
        assertTrue(params["m"].asString.startsWith("-2:"))
    }
}
