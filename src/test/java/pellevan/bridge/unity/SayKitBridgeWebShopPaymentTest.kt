/*
 * Follows a SayPay purchase started through SayKitBridge.purchaseProduct into the WebShopScreen
 * activity and back to the game's callback. The server is first told that the shop is available,
 * with a page URL on itself. The test then picks up the started activity intent and builds the
 * screen from it. It places and pays an order over HTTP, then calls the page's SayPay JavaScript
 * interface as the page script would. Last, it checks the callback's JSON and the dialog shown
 * after.
 */
package pellevan.bridge.unity

import android.content.Intent
import android.webkit.WebView
import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import pellevan.saykit.R
import pellevan.saykit.core.WebShopScreen

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeWebShopPaymentTest {

    @Test
    fun aPurchaseTheOfferPaysInTheWebShopEndsWithTheOrderThePagePlaced() {
        val (server, _) = startWithStore()
        val client = OkHttpClient()
        // Sends JSON by POST, or PUT when asked, and returns the response body as text; body!!
        // fails the test on a missing body.
        fun send(path: String, body: String, put: Boolean = false) = client.newCall(Request.Builder().url(server.url() + path)
            .method(if (put) "PUT" else "POST", body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        // The page URL points back at this same server, under webshop/player-7.
        send("saypay/check.json", """{"saypay":true,"status":"available","web_page_url":"${server.url()}webshop/player-7"}""", put = true)
        val answers = CopyOnWriteArrayList<String?>()
        // Every string the purchase callback delivers is appended to answers, which the later
        // await polls.
        SayKitBridge.purchaseProduct("""{"productId":"gems"}""", null, """{"paymentOptions":{"platform":"SayPay"}}""", "shop", null) { answers += it }
        // the shop's page opens; it places the order, which is paid, and hands it back
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        assertTrue(ServerSupport.await {
            // Each poll drains the activities started so far and keeps the first WebShopScreen
            // intent; the elvis keeps a found intent from being replaced by later polls.
            intent = intent ?: generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == WebShopScreen::class.java.name }
            intent != null
        })
        // setup() takes the screen through create, start and resume, so its WebView and JavaScript
        // interface exist before they are looked up.
        val screen = Robolectric.buildActivity(WebShopScreen::class.java, intent).setup().get()
        val page = shadowOf(screen.findViewById<WebView>(R.id.sk_web_view)!!).getJavascriptInterface("SayPay") as WebShopScreen.Page
        // The order id is cut from the raw response text, between order_id":" and the next quote,
        // with no JSON parsing.
        val order = send("webshop/order", """{"product_id":"gems","price":0.99,"currency":"USD"}""").substringAfter("order_id\":\"").substringBefore('"')
        // The order is paid before the page reports success, so the SDK finds it paid when it
        // checks.
        assertTrue(server.markWebShopOrderPaid(order))
        page.result("""{"result":"success","order_id":"$order"}""")
        assertTrue(ServerSupport.await { answers.isNotEmpty() })
        val bought = JsonParser.parseString(answers[0]).asJsonObject
        // The callback must name the product, the order the page placed, and SayPay as the source.
        assertEquals(listOf("gems", order, "SayPay"), listOf("productId", "orderId", "source").map { bought[it].asString })
        assertEquals("Purchase complete", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }
}
