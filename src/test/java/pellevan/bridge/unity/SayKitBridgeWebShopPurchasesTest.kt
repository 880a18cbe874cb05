/*
 * Checks the SayPay path where a paid web shop order arrives through the game's return link. The
 * order becomes a non-confirmed purchase, and accepting it confirms it at the server; it then
 * shows as purchased and owned. startWithStore is given a runtime config with
 * fb_purchase_ads_revenue set, so acceptance also logs the revenue to Facebook. The test reads
 * that log line from Received.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonParser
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
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeWebShopPurchasesTest {

    @Test
    fun aPaidWebShopOrderIsListedAcceptedAndThenOwned() {
        val (server, recorder) = startWithStore(remoteConfig = """{"runtime":{"fb_purchase_ads_revenue":1}}""")
        SayKitBridge.setWebShopParams("player-7", "lvl3")
        // what the shop page does: it places the order; the order is paid, and the shop's return link comes back
        val order = OkHttpClient().newCall(Request.Builder().url(server.url() + "webshop/order")
            .post("""{"product_id":"vip","price":0.5,"currency":"USD"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().body!!.string().substringAfter("order_id\":\"").substringBefore('"')
        assertTrue(server.markWebShopOrderPaid(order))
        // A plain Activity opened with a VIEW intent carrying saypay_order_id is all the test uses
        // to deliver the return link.
        Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("mygame://shop?saypay_order_id=$order"))).setup()
        // recorder counts onNonConfirmedPurchaseReceived calls; exactly one is expected for the
        // paid order.
        assertTrue(ServerSupport.await { recorder.nonConfirmedPurchases == 1 })

        // single() fails unless exactly one purchase waits to be confirmed.
        val waiting = JsonParser.parseString(answer { SayKitBridge.getNonConfirmedProducts(it) }).asJsonArray.single().asJsonObject
        assertEquals(listOf("vip", order, "SayPay"), listOf("productId", "orderId", "source").map { waiting[it].asString })
        // accepted, it is confirmed at the shop and its revenue goes to Facebook, as the runtime config asks
        Received.take()
        SayKitBridge.acceptProduct(waiting.toString())
        assertTrue(ServerSupport.await { server.posted("/saypay/confirm").size == 1 })
        val facebook = mutableListOf<String>()
        // Each poll appends the latest take to facebook, so the expected line is found however the
        // messages are spread across takes; 0.5 and USD come from the placed order.
        assertTrue(ServerSupport.await { facebook += Received.take(); "facebook logEvent fb_mobile_purchase 0.5 {fb_content_type=product, fb_currency=USD, version=a2}" in facebook })
        assertEquals("[]", answer { SayKitBridge.getNonConfirmedProducts(it) })
        // now it is among the purchased products, and the store's product shows as owned
        assertTrue(answer { SayKitBridge.getPurchasedProducts(it) }!!.contains(""""productId":"vip","productType":"Consumable","source":"SayPay""""))
        // Even when asked for as a Subscription, vip is reported owned.
        assertTrue(answer { SayKitBridge.fetchProducts("""[{"productId":"vip","type":"Subscription"}]""", it) }!!.contains(""""owned":true"""))
    }
}
