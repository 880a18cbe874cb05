/*
 * Checks what happens when consuming an accepted consumable fails. A purchase of gems is recorded
 * in the billing double and announced once. Then acceptProduct runs with the store's next change
 * set to fail with SERVICE_UNAVAILABLE. The failure is kept in the failed-confirmation table of
 * the billing database, and the next restore retries it and empties the table.
 */
package pellevan.bridge.unity

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AppDependencies

@RunWith(RobolectricTestRunner::class)
class SayKitBridgePurchaseRetryTest {

    @Test
    fun aFailedConfirmationIsKeptAndTriedAgainOnTheNextSync() {
        val (_, recorder) = startWithStore()
        // Declares gems as a Consumable before any purchase of it exists.
        answer { SayKitBridge.fetchProducts("""[{"productId":"gems","type":"Consumable"}]""", it) }
        // Queries the table anew on every call, so the polls below see rows written later by other
        // threads.
        val failed = { runBlocking { AppDependencies.billingDatabase.value.failedConfirmationDao().queryAll() } }
        BillingClient.recordPurchase("gems", BillingClient.ProductType.INAPP)
        assertTrue(ServerSupport.await { recorder.nonConfirmedPurchases == 1 })
        BillingClient.failNextChange(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
        SayKitBridge.acceptProduct("""{"productId":"gems"}""")
        // the game has it: it is not offered again, but the store still holds it unconsumed
        assertTrue(ServerSupport.await { failed().size == 1 })
        assertEquals("[]", answer { SayKitBridge.getNonConfirmedProducts(it) })
        assertTrue(answer { SayKitBridge.getPurchasedProducts(it) }!!.contains(""""productId":"gems""""))
        // the next sync consumes it and drops the record; no new announcement is made
        assertEquals("[]", answer { SayKitBridge.restoreProducts(0, it) })
        assertEquals(0, failed().size)
        assertEquals(1, recorder.nonConfirmedPurchases)
    }
}
