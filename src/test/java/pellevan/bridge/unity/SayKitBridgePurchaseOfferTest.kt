/*
 * Runs one paid subscription purchase through SayKitBridge.purchaseProduct against the billing
 * double and a local server. It then checks three results: the offer token the store flow used,
 * the JSON answer handed to the game, and the iap_purchase analytics event the server receives.
 * payNextFlow is called first so that the flow pays; without it the flow ends canceled.
 */
package pellevan.bridge.unity

import com.android.billingclient.api.BillingClient
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgePurchaseOfferTest {

    @Test
    fun aPaidFlowBuysTheOffersSubscriptionAndItsEventTellsWhatCameWithIt() {
        val (server, recorder) = startWithStore()
        BillingClient.payNextFlow()
        val bought = JsonParser.parseString(answer {
            SayKitBridge.purchaseProduct(
                """{"productId":"vip","type":"Subscription"}""", """{"currencyType":"Hard","cost":100}""",
                """{"paymentOptions":{"offerId":"intro"},"metadata":{"origin":"summer"}}""", "shop", "x", it,
            )
        }).asJsonObject
        // the store flow was for the offer the game's offer names; the purchase waits for the game
        assertEquals("offer-vip-intro", BillingClient.lastOfferToken())
        assertEquals(listOf("vip", "Subscription", "Platform", "Purchased"), listOf("productId", "productType", "source", "status").map { bought[it].asString })
        // The announcement to the game arrives asynchronously, so the recorder is polled rather
        // than read once.
        assertTrue(ServerSupport.await { recorder.nonConfirmedPurchases == 1 })
        assertTrue(ServerSupport.await { server.events().any { "\"iap_purchase\"" in it } })
        val event = JsonParser.parseString(server.events().first { "\"iap_purchase\"" in it }).asJsonObject
        // Worked values: param1 is the cost 100 and extra1 the product id. extra2 is the order id
        // from the answer. The tag joins the placement "shop", the metadata origin "summer", the
        // currency type "Hard" and the last string argument "x" with commas.
        assertEquals(listOf("100", "vip", bought["orderId"].asString, "shop,summer,Hard,x"), listOf("param1", "extra1", "extra2", "tag").map { event[it].asString })
    }
}
