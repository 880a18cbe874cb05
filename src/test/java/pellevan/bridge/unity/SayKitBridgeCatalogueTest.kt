/*
 * Checks the catalogue path end to end. showSayCatalogue starts CatalogueActivity, whose WebView
 * loads the server's catalogue page with the placement and URL-encoded params. Calls from the
 * page's JavaScript interface reach the game callback and close the screen, and
 * trackSayCatalogueOffer sends an analytics event.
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
import pellevan.saykit.R
import pellevan.saykit.feature.catalogue.CatalogueActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeCatalogueTest {

    @Test
    fun theCataloguePageOpensAndItsShowingReachesTheGame() {
        val host = AnalyticsHost()
        val shown = mutableListOf<String?>()
        // Reuses the recording callback but captures the catalogue-shown context separately.
        SayKitBridge.setCallback(object : SayKitBridgeStartTest.RecordingCallback(mutableListOf()) {
            override fun onSayCatalogueShown(eventContext: String?) { shown += eventContext }
        })
        host.init()
        SayKitBridge.showSayCatalogue("main", "{\"level\":3}")
        // Pops started activities until the catalogue one, skipping any others started during
        // init.
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == CatalogueActivity::class.java.name }
        val screen = Robolectric.buildActivity(CatalogueActivity::class.java, intent).setup().get()
        val web = shadowOf(screen.findViewById<WebView>(R.id.sk_web_view)!!)
        // The params JSON {"level":3} must arrive percent-encoded in the query.
        assertEquals(host.server.url() + "catalogue/index.html?placement=main&params=%7B%22level%22%3A3%7D", web.lastLoadedUrl)

        // The page object is fetched from the WebView under the name Catalogue and called directly
        // in place of page script.
        val page = web.getJavascriptInterface("Catalogue") as CatalogueActivity.Page
        // The argument is forwarded unchanged as the callback's context.
        page.onShown("games-2026")
        assertTrue(ServerSupport.await { shown == listOf("games-2026") })
        page.onClose()
        assertTrue(ServerSupport.await { screen.isFinishing })

        SayKitBridge.trackSayCatalogueOffer("menu")
        // Both the event name and the placement argument must appear in one sent event.
        assertTrue(ServerSupport.await { host.server.events().any { "sk_catalogue_offer" in it && "menu" in it } })
    }
}
