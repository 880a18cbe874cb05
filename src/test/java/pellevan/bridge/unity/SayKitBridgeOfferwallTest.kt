/*
 * Drives the offerwall from the bridge. The server's settings give a rule that the clock stores.
 * showOfferwall starts OfferwallActivity with a page URL built from the placement, the no_ads flag
 * and the rule. The page's JavaScript bridge passes rewards to the game callback and closes the
 * screen. Started activities are drained from the application's shadow queue, and while one
 * offerwall is open a second call opens nothing. A load error stays shown after the page finishes,
 * and a default session config turns the feature off.
 */
package pellevan.bridge.unity

import android.content.Intent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import android.widget.TextView
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pellevan.saykit.R
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.Clock
import pellevan.saykit.core.RemoteConfigManager
import pellevan.saykit.core.SessionConfig
import pellevan.saykit.core.WebBridge
import pellevan.saykit.feature.offerwall.OfferwallActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeOfferwallTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The offerwall screens started by then (other screens, e.g. the permission request, left out). */
    private fun started(wait: Boolean = true): List<Intent> = mutableListOf<Intent>().also { found ->
        val look = { generateSequence { shadowOf(app).nextStartedActivity }.filterTo(found) { it.component?.className == OfferwallActivity::class.java.name }.isNotEmpty() }
        // With wait, polls until at least one offerwall intent has been drained; without it,
        // sleeps 300 ms and looks once, so an empty result means nothing was started in that time.
        // Each look drains the whole queue and keeps only the offerwall intents.
        if (wait) ServerSupport.await(look) else { Thread.sleep(300); look() }
    }

    @Test
    fun thePageOpensByTheServersRulePassesRewardsAndCloses() {
        val host = AnalyticsHost("{\"runtime\":{\"sk_ofw_type\":1}}")
        // Uploads the offerwall settings to the test server before init, so the rule r1 is what
        // the SDK fetches.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(host.server.url() + "settings/OfferwallSettings.json"))
            .PUT(HttpRequest.BodyPublishers.ofString("{\"rule\":\"r1\"}")).build(), HttpResponse.BodyHandlers.ofString())
        val rewards = mutableListOf<String?>()
        SayKitBridge.setCallback(object : SayKitBridgeStartTest.RecordingCallback(mutableListOf()) {
            override fun onOfferwallRewardReceived(amount: String?) { rewards += amount }
        })
        host.init()
        // init returns before the rule is stored, so the test waits until the clock holds it.
        assertTrue(ServerSupport.await { AppDependencies.clock.value.readInfo(Clock.INFO_CLOCK_OFW_RULE) == "r1" })

        SayKitBridge.showOfferwall("shop")
        // Builds the screen from the single started intent, as Android would, then lets the main
        // looper run its pending work.
        val screen = Robolectric.buildActivity(OfferwallActivity::class.java, started().single()).setup().get()
        ShadowLooper.idleMainLooper()
        // one offerwall at a time: a second call opens nothing
        SayKitBridge.showOfferwall("shop", true)
        assertEquals(emptyList<Intent>(), started(wait = false))
        val web = shadowOf(screen.findViewById<WebView>(R.id.sk_web_view)!!)
        // The URL joins the server base, the placement, no_ads=0 and the stored rule.
        assertEquals(host.server.url() + "offerwall/index.html?placement=shop&no_ads=0&rule=r1", web.lastLoadedUrl)

        val page = web.getJavascriptInterface("Offerwall") as WebBridge
        page.onReward("{\"amount\":100}")
        // The reward JSON reaches the callback unchanged, as a string.
        assertTrue(ServerSupport.await { rewards == listOf("{\"amount\":100}") })

        // a failed load shows its error, also once the failed page finishes
        web.webViewClient.onReceivedError(null, null, object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "  "
        })
        ShadowLooper.idleMainLooper()
        val error = screen.findViewById<TextView>(R.id.sk_error_message)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(screen.getString(R.string.sk_general_error_message), error.text.toString())
        // A finished load must not hide the error view again.
        web.webViewClient.onPageFinished(null, null)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, error.visibility)

        page.onClose()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
        // Once the screen is finishing, a new call opens a fresh offerwall with the new placement.
        SayKitBridge.showOfferwall("daily", true)
        assertEquals("daily", started().single().getStringExtra("placement"))

        // sk_ofw_type 0 turns the offerwall off
        RemoteConfigManager.config = SessionConfig()
        SayKitBridge.showOfferwall("shop")
        assertEquals(emptyList<Intent>(), started(wait = false))
    }
}
