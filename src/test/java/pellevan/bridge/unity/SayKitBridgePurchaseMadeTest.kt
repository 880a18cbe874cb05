/*
 * Follows two store purchases through the bridge. Each is recorded in the billing client,
 * validated by a POST to the server and held as non-confirmed until the game accepts it. Accepting
 * a consumable consumes it, so it is then neither pending nor owned. Accepting a subscription
 * acknowledges it, and it stays purchased and restorable, with an expiry about a month on.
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
class SayKitBridgePurchaseMadeTest {

    @Test
    fun aPaidPurchaseIsValidatedKeptConfirmedAndReported() {
        val (server, recorder) = startWithStore()
        answer { SayKitBridge.fetchProducts("""[{"productId":"gems","type":"Consumable"},{"productId":"vip","type":"Subscription"}]""", it) }
        val gems = BillingClient.recordPurchase("gems", BillingClient.ProductType.INAPP)
        // The recorder counts purchases waiting for the game, and one validate call is posted for
        // this one.
        assertTrue(ServerSupport.await { recorder.nonConfirmedPurchases == 1 })
        assertEquals(1, server.posted("/purchases/validate").size)
        val pending = JsonParser.parseString(answer { SayKitBridge.getNonConfirmedProducts(it) }).asJsonArray
        assertEquals(gems.purchaseToken, pending[0].asJsonObject["purchaseToken"].asString)
        // once the game accepts it, the consumable is consumed: no longer waiting, nor owned
        SayKitBridge.acceptProduct(pending[0].toString())
        assertTrue(ServerSupport.await { answer { SayKitBridge.getNonConfirmedProducts(it) } == "[]" })
        assertEquals("[]", answer { SayKitBridge.getPurchasedProducts(it) })
        // a subscription is acknowledged and stays purchased; it runs a month from its purchase
        val vip = BillingClient.recordPurchase("vip", BillingClient.ProductType.SUBS)
        assertTrue(ServerSupport.await { recorder.nonConfirmedPurchases == 2 })
        // A subscription is accepted by its productId alone.
        SayKitBridge.acceptProduct("""{"productId":"vip"}""")
        assertTrue(ServerSupport.await { answer { SayKitBridge.getPurchasedProducts(it) }!!.contains(vip.purchaseToken) })
        assertTrue(answer { SayKitBridge.restoreProducts(0, it) }!!.contains(""""productId":"vip""""))
        // The expiry is in seconds and purchaseTime is in milliseconds, so purchaseTime is divided
        // by 1000.
        val expires = SayKitBridge.getSubscriptionExpirationTimestamp() - vip.purchaseTime / 1000
        // 28 to 31 days is 2,419,200 to 2,678,400 seconds, which covers every month length.
        assertTrue(expires in 28 * 86400..31 * 86400)
        assertEquals(2, server.posted("/purchases/validate").size)
    }
}
