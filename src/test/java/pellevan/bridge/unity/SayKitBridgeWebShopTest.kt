/*
 * Covers the web shop opened directly by SayKitBridge.showWebShop: the URL the screen loads, and a
 * pending order handed in through the page's SayPay interface. It also covers the return link,
 * which is checked against the server. Only once the server has the order paid is the purchase
 * stored and reported. A second test checks on its own how a page result becomes a
 * WebPurchaseResult and how a return link becomes a PurchaseDeepLink.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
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
import pellevan.saykit.R
import pellevan.saykit.core.*

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeWebShopTest {

    @Test
    fun theWebShopOpensAndItsResultLinkIsCheckedAgainstTheServer() {
        val host = AnalyticsHost()
        // This Recorder is never installed; it only collects the non-confirmed purchase notices
        // that the installed callback forwards to it.
        val recorder = ServerSupport.Recorder()
        val links = CopyOnWriteArrayList<String?>()
        // The installed callback records every deep link it gets, and passes non-confirmed
        // purchase notices on to recorder.
        SayKitBridge.setCallback(object : ServerSupport.Recorder() {
            override fun onDeepLinkReceived(url: String?) { links += url }
            override fun onNonConfirmedPurchaseReceived() = recorder.onNonConfirmedPurchaseReceived()
        })
        host.init()
        SayKitBridge.setWebShopParams("player-7", "lvl3")
        SayKitBridge.showWebShop("player-7", "lvl3")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        ServerSupport.await {
            intent = intent ?: generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == WebShopScreen::class.java.name }
            intent != null
        }
        val screen = Robolectric.buildActivity(WebShopScreen::class.java, intent).setup().get()
        val web = shadowOf(screen.findViewById<WebView>(R.id.sk_web_view)!!)
        // The player id becomes the path segment after webshop/, and the context becomes the
        // context query parameter.
        assertEquals(host.server.url() + "webshop/player-7?context=lvl3", web.lastLoadedUrl)

        // what the page's script does: it posts the order, then hands it to the SDK
        val order = OkHttpClient().newCall(Request.Builder().url(host.server.url() + "webshop/order")
            .post("""{"product_id":"coins_100","price":0.99,"currency":"USD"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().body!!.string().substringAfter("order_id\":\"").substringBefore('"')
        (web.getJavascriptInterface("SayPay") as WebShopScreen.Page).result("""{"result":"pending","order_id":"$order"}""")
        // The pending result is what gives sayPayPurchases a pending web shop order to check when
        // the link comes back.
        assertTrue(ServerSupport.await { AppDependencies.sayPayPurchases.value.hasPendingWebShop() })

        // the shop's return link: unpaid, nothing is stored or reported; paid, it is stored and reported
        val game = Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("mygame://shop?saypay_order_id=$order"))).setup()
        // The first link comes while the order is unpaid, and the SDK asks /saypay/not_confirmed
        // exactly once.
        assertTrue(ServerSupport.await { host.server.posted("/saypay/not_confirmed").size == 1 })
        // The wait gives any late report time to arrive, so the zero count below means none was
        // made.
        Thread.sleep(300)
        assertEquals(0, recorder.nonConfirmedPurchases)
        assertTrue(runBlocking { AppDependencies.sayPayPurchases.value.getNotConfirmed() }.isEmpty())
        assertTrue(host.server.markWebShopOrderPaid(order))
        // Replacing the activity's intent and cycling it through pause and resume is how the same
        // activity hands the SDK a second return link.
        game.get().intent = Intent(Intent.ACTION_VIEW, Uri.parse("mygame://shop?saypay_order_id=$order&paid=1"))
        game.pause().resume()
        assertTrue(ServerSupport.await { recorder.nonConfirmedPurchases == 1 })
        // The stored purchase's token is token- followed by the order id.
        assertEquals(listOf("token-$order"), runBlocking { AppDependencies.sayPayPurchases.value.getNotConfirmed() }.map { it.purchaseToken })
        // Both links reached onDeepLinkReceived, the unpaid one included.
        assertEquals(2, links.size)
    }

    @Test
    fun thePageResultAndTheReturnLinkAreRead() {
        // Chains PaymentResultMapper and WebPurchaseResult.of on a result map holding only result,
        // passing message along as the error text.
        fun read(result: String, message: String? = null) =
            WebPurchaseResult.of(PaymentResultMapper.toPaymentResult(SayPayBrowserResult(linkedMapOf("result" to result))), message)
        assertEquals(WebPurchaseCompleted, read("success"))
        assertEquals(WebPurchaseClosed, read("canceled"))
        assertEquals(WebPurchasePending, read("pending"))
        // A failed result carries the given message as its error.
        assertEquals(WebPurchaseWebError("card declined"), read("failed", "card declined"))
        // Matching is case-sensitive: Success is not read as success, and ends as an error naming
        // result=null.
        assertEquals(WebPurchaseWebError("result=null"), read("Success"))
        assertEquals(PurchaseDeepLink("o-1"), PurchaseDeepLink.of("mygame://shop?saypay_order_id=o-1"))
        // An empty order id gives no link at all, and so does a link without saypay_order_id.
        assertEquals(null, PurchaseDeepLink.of("mygame://shop?saypay_order_id="))
        assertEquals(null, PurchaseDeepLink.of("mygame://level/3"))
    }
}
