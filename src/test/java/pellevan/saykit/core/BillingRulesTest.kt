package pellevan.saykit.core

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingRulesTest {

    @Test
    fun storeAnswersMapToStatusesAndPurchaseStates() {
        val codes = listOf(
            BillingResponseCode.OK, BillingResponseCode.USER_CANCELED, BillingResponseCode.ITEM_UNAVAILABLE,
            BillingResponseCode.ITEM_ALREADY_OWNED, BillingResponseCode.ITEM_NOT_OWNED, BillingResponseCode.DEVELOPER_ERROR,
            BillingResponseCode.SERVICE_DISCONNECTED, BillingResponseCode.BILLING_UNAVAILABLE, BillingResponseCode.NETWORK_ERROR,
            BillingResponseCode.ERROR, 99,
        )
        assertEquals(
            "Ok Canceled Unavailable AlreadyOwned NotOwned InvalidParam BillingUnavailable BillingUnavailable NetworkError Error Error",
            codes.joinToString(" ") { BillingStatus.of(it).name },
        )
        // the store's JSON says 0 for paid, 4 for waiting on payment
        val states = listOf(0, 4, 2).map { BillingManager.purchaseState(Purchase("""{"purchaseState":$it}""", "")) }
        assertEquals(listOf("Purchased", "Pending", "Unknown"), states)
    }
}
