/*
 * Exercises the bridge's store calls with a served catalogue where no payment is ever made. It
 * covers fetching, purchasing, restoring, listing, checking ownership, the subscription timestamp,
 * offer tracking and the subscription page. Each call that takes a callback is wrapped by answer,
 * which yields the JSON string it sends. Failures come back as an object whose error field names
 * the cause, and some of them also raise an alert dialog. All checks run in one sequence on one
 * started store.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SayKitBridgePurchasesTest {

    @Test
    fun storeJobsAnswerFromTheCatalogueAndNothingIsPaid() {
        val (_, recorder) = startWithStore()
        // the catalogue's products are answered (vip's price formatted by the SDK); an id it lacks is left out
        val fetched = answer {
            SayKitBridge.fetchProducts("""[{"productId":"gems","type":"Consumable"},{"productId":"vip","type":"Subscription"},{"productId":"none"}]""", it)
        }
        // Worked values: priceMicros 990000 is $0.99 times 1,000,000, and 4990000 is $4.99. Only
        // the subscription carries a period. The id none, which the catalogue lacks, is dropped
        // without an error.
        assertEquals("""[{"productId":"gems","type":"Consumable","title":"Gems","description":"100 gems","price":"$0.99","priceMicros":990000,"currency":"USD","owned":false},""" +
            """{"productId":"vip","type":"Subscription","title":"VIP","description":"No ads","price":"$4.99","priceMicros":4990000,"currency":"USD","period":"P1M","owned":false}]""", fetched)
        // An empty product list is answered with InvalidParam rather than an empty array.
        assertTrue(answer { SayKitBridge.fetchProducts("[]", it) }!!.startsWith("""{"error":"InvalidParam""""))
        // no payment can be made: the flow ends canceled; a product the store lacks is unavailable
        assertTrue(answer { SayKitBridge.purchaseProduct("""{"productId":"gems"}""", null, null, "shop", null, it) }!!.startsWith("""{"error":"Canceled""""))
        // A cancel raises no dialog, while the unavailable product below raises one titled
        // "Purchase failed".
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(answer { SayKitBridge.purchaseProduct("""{"productId":"none"}""", null, null, "shop", null, it) }!!.startsWith("""{"error":"Unavailable""""))
        assertEquals("Purchase failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // popupDisplayMode 2 tells of an empty restore too
        assertEquals("[]", answer { SayKitBridge.restoreProducts(2, it) })
        assertEquals("No purchases were found to restore.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals("[]", answer { SayKitBridge.getPurchasedProducts(it) })
        assertEquals("[]", answer { SayKitBridge.getNonConfirmedProducts(it) })
        SayKitBridge.checkInAppProduct("""{"productId":"gems"}""")
        // checkInAppProduct returns nothing; its result reaches the recorder's checked list later,
        // so the list is polled.
        assertTrue(ServerSupport.await { recorder.checked.isNotEmpty() })
        assertEquals("""{"productId":"gems","status":"NotOwned"}""", recorder.checked[0])
        // Without an owned subscription the expiration timestamp is 0.
        assertEquals(0, SayKitBridge.getSubscriptionExpirationTimestamp())
        SayKitBridge.trackInAppOffer("shop", "sale")
        // the store's subscription page opens for the product
        SayKitBridge.openGooglePlaySubscriptionCenter("vip")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val page = "https://play.google.com/store/account/subscriptions?package=pellevan.saykit&sku=vip"
        val started = mutableListOf<String?>()
        // Each read of nextStartedActivity takes one intent off the queue. The loop therefore
        // keeps every data string it has seen until the subscription page appears among them, even
        // if other activities were started first.
        assertTrue(ServerSupport.await { app.nextStartedActivity?.let { started += it.dataString }; page in started })
    }
}
