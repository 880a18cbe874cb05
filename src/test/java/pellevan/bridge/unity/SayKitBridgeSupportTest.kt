/*
 * Opens the support page through SayKitBridge.openSupportPage and drives the SupportPageActivity
 * it starts. The URL is the server's gamesupport path, with the device id as token and the extra
 * string URL-encoded. A result from the page's Support interface is delivered once and clears the
 * stored support callback. A second page is recreated and reloads the same URL; closed with back,
 * it reports false.
 */
package pellevan.bridge.unity

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pellevan.saykit.R
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.feature.support.SupportPageActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeSupportTest {
    /**
     * Returns the URL the bridge built, together with a controller for an activity made from the
     * intent the bridge started.
     */
    private fun open(extra: String): Pair<String, ActivityController<SupportPageActivity>> {
        val url = SayKitBridge.openSupportPage(extra)
        // Takes started intents until one names SupportPageActivity; first throws if the queue
        // runs out first.
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == SupportPageActivity::class.java.name }
        return url to Robolectric.buildActivity(SupportPageActivity::class.java, intent).setup()
    }

    @Test
    fun thePageOpensOnTheServerAndItsResultReachesTheGameOnce() {
        val host = AnalyticsHost()
        val results = mutableListOf<Boolean>()
        SayKitBridge.setCallback(object : SayKitBridgeStartTest.RecordingCallback(mutableListOf()) {
            override fun onSupportResult(success: Boolean) { results += success }
        })
        host.init()
        val (url, controller) = open("level=3")
        val screen = controller.get()
        val token = AppDependencies.deviceIdManager.value.value
        // Worked value: the extra "level=3" is encoded as level%3D3.
        assertEquals(host.server.url() + "gamesupport?token=$token&extra=level%3D3", url)
        val web = shadowOf(screen.findViewById<WebView>(R.id.sk_web_view)!!)
        assertEquals(url, web.lastLoadedUrl)
        (web.getJavascriptInterface("Support") as SupportPageActivity.Page).onResult(true)
        // the delivery ends by dropping the game's callback: the next page is opened after that
        assertTrue(ServerSupport.await { results == listOf(true) && AppDependencies.supportCallbackHolder.value.supportCallback == null })
        // The activity finishes once the result is delivered.
        assertTrue(screen.isFinishing)

        // a page made again (the device turned) loads the page again; closed without a result (back): no issue submitted
        val (secondUrl, secondController) = open("")
        // recreate destroys and rebuilds the activity, as a configuration change does.
        val second = secondController.recreate().get()
        assertEquals(secondUrl, shadowOf(second.findViewById<WebView>(R.id.sk_web_view)!!).lastLoadedUrl)
        second.onBackPressedDispatcher.onBackPressed()
        second.finish()
        // The second page adds false after the earlier true.
        assertTrue(ServerSupport.await { results == listOf(true, false) })
    }
}
