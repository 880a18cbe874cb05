package pellevan.saykit.core

import com.android.billingclient.api.BillingResult

/** The purchases whose confirmation at the store failed, tried again by the sync. */
interface ConsumeProvider {
    /** The purchase is confirmed at the store now: it is no longer a failed confirmation. */
    suspend fun consume(purchaseToken: String)

    /** Tries a failed confirmation of the purchase again: the store's answer, or null when it has none. */
    suspend fun confirmPurchase(purchaseToken: String): BillingResult?
}
