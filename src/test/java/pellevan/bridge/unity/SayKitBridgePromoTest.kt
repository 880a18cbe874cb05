/*
 * Loads a promo ad from a creative served by the test server and shows it through AdActivity. It
 * drives the page by reflection and checks the show callbacks and the server's tracking pings in
 * order. It then decodes the bid token. The companion holds helpers shared with the other promo
 * and offline ad tests: building a server data folder, starting the server and the SDK, opening
 * the started ad screen, and reaching its web player and JavaScript interface.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.webkit.WebView
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import pellevan.saykit.core.AppDependencies
import pellevan.saypromo.SayPromoAdLoadCallback
import pellevan.saypromo.SayPromoAdLoadError
import pellevan.saypromo.SayPromoAdShowCallback
import pellevan.saypromo.SayPromoAdShowError
import pellevan.saypromo.SayPromoTokenCallback
import pellevan.saypromo.screen.AdActivity
import server.SdkServer

/** A promo ad whose creative sits in the server's data folder: loads, shows, pings. */
@RunWith(RobolectricTestRunner::class)
class SayKitBridgePromoTest {
    /**
     * Collects the load and show callbacks in the order they arrive.
     */
    private val seen = CopyOnWriteArrayList<String>()

    private val loadCallback = object : SayPromoAdLoadCallback {
        override fun onSuccess(requestId: String?) { seen += "loaded" }
        override fun onError(error: SayPromoAdLoadError) { seen += "$error" }
    }

    @Test
    fun promoAdLoadsShowsInItsScreenAndPings() {
        val server = start(creative("c1"))
        val ad = AppDependencies.sayPromo.value.createAd("main")
        ad.load(loadCallback)
        assertTrue(ServerSupport.await { "loaded" in seen })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ad.show(host, object : SayPromoAdShowCallback {
            override fun onClick(requestId: String?) {}
            override fun onDisplayed(requestId: String?) { seen += "displayed" }
            override fun onHidden(requestId: String?) { seen += "hidden" }
            override fun onError(error: SayPromoAdShowError, requestId: String?) {}
        })
        val screen = openScreen(host)
        // The player loads the creative's index.html.
        assertTrue(shadowOf(player(screen)).lastLoadedUrl.endsWith("/index.html"))
        val page = js(screen)
        // Calls the page's click and close methods by reflection, as the creative would, with
        // origin cta.
        page.javaClass.getMethod("click", String::class.java, String::class.java).invoke(page, "cta", "{}")
        page.javaClass.getMethod("close").invoke(page)
        // Waits for the close ping, the last one, before the pings are read.
        assertTrue(ServerSupport.await { server.pings().any { it.startsWith("/promo/track/close") } })
        assertEquals(listOf("loaded", "displayed", "hidden"), seen)
        val pings = server.pings()
        // Each ping's name is the path part between track/ and the query.
        assertEquals(listOf("load", "impression", "click", "close"), pings.map { it.substringAfter("track/").substringBefore('?') })
        assertTrue(pings.none { "__" in it } && pings[2].contains("origin=cta"))

        // the token for bid requests: the app and device, Base64 JSON
        AppDependencies.sayPromo.value.loadToken(object : SayPromoTokenCallback {
            override fun onSuccess(token: String) { tokens += token }
            override fun onError(message: String) {}
        })
        assertTrue(ServerSupport.await { tokens.isNotEmpty() })
        // Decodes the token with the default Base64 flags and parses it as JSON.
        val json = org.json.JSONObject(String(android.util.Base64.decode(tokens[0], 0)))
        assertEquals(RuntimeEnvironment.getApplication().packageName, json.getString("bundle"))
        assertEquals("00000000-0000-0000-0000-000000000000", json.getString("idfa"))
        assertTrue(json.getJSONObject("device_info").has("model"))
    }

    /**
     * Declared after the test, but initialized with the instance, before the test runs.
     */
    private val tokens = CopyOnWriteArrayList<String>()

    companion object {
        /** A server data folder with these creatives, each a page, a resource and its settings. */
        fun creative(vararg ids: String): Path {
            // Each creative gets its own folder under promo/creatives/<id> in a fresh temporary
            // directory.
            val data = Files.createTempDirectory("server")
            for (id in ids) {
                val dir = Files.createDirectories(data.resolve("promo/creatives/$id"))
                Files.writeString(dir.resolve("index.html"), "<html><head></head><body>$id</body></html>")
                Files.writeString(dir.resolve("image.txt"), "pixels")
                // The settings mark the creative as the buttons type and title it with its id.
                Files.writeString(dir.resolve("settings.json"), """{"type":"buttons","creativeSettings":{"title":"$id"}}""")
            }
            return data
        }

        fun start(data: Path, room: Boolean = true): SdkServer {
            val server = ServerSupport.start(data, "1.0")
            // Registers free space for filesDir so creatives can be saved; room = false leaves it
            // out for the no-space case.
            if (room) ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().filesDir, 20_000, 10_000, 10_000)
            // Inits the SDK with an empty config once the server is up.
            SayKitBridge.initIfNeeded("{}", null)
            return server
        }

        /** The ad screen the host was asked to open, created as Android would. */
        fun openScreen(host: Activity): AdActivity {
            // Reads the activity the host was last asked to start and builds that exact class from
            // its intent.
            val intent = shadowOf(host).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<AdActivity>
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        fun player(screen: AdActivity): WebView = screen.findViewById<WebView>(pellevan.saypromo.R.id.sp_web_player)!!

        // Looks up the SayPromo JavaScript interface; these tests reach its methods only by
        // reflection.
        fun js(screen: AdActivity): Any = shadowOf(player(screen)).getJavascriptInterface("SayPromo")
    }
}
