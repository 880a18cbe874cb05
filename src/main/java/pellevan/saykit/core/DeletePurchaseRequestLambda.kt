/*
 * Logs the request, then deletes the stored Google-store purchase request matching the product id
 * and the addedAt time in milliseconds.
 */
package pellevan.saykit.core

import kotlin.time.Duration

internal class DeletePurchaseRequestLambda(
    private val storage: BillingRepository,
    private val productId: String,
    private val addedAt: Duration,
) {
    suspend operator fun invoke() {
        val logger = storage.dependencies.logger
        val addedAtStr = addedAt.toString()
        val storeStr = PurchaseStore.Google
        LogHelper.logDebug(
            logger, "BillingStorage", "deletePurchaseRequest",
            "productId=$productId addedAt=$addedAtStr store=$storeStr",
        )
        val dao = storage.dependencies.billingDatabase.purchaseRequestDao()
        // addedAt is truncated to whole milliseconds to match the stored key, so 1500.9 ms becomes
        // 1500.
        dao.delete(productId, PurchaseStore.Google, addedAt.inWholeMilliseconds)
    }
}
