/*
 * Consumes an owned in-app product by querying in-app purchases, taking the first one that lists
 * the product ID, consuming its token and then passing that token to consumeProvider. A billing
 * step that fails with Canceled returns that error at once. Other failures go to
 * handler.handleError, and a non-null result from it ends the call.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient

internal class ConsumePurchaseSuspend(
    private val handler: BillingRepository,
    private val tag: String,
    private val productId: String,
    private val operationName: String,
) {
    suspend operator fun invoke(): SyncResult {
        LogHelper.logDebug(handler.dependencies.logger, "GoogleBilling", tag, "productId=$productId")

        val (queryResult, purchases) = handler.dependencies.billingStorage.queryPurchases(ProductQuery.InApp)
        val queryTag = "$tag, query purchases"

        if (queryResult.responseCode != BillingClient.BillingResponseCode.OK) {
            val bError = queryResult.toBillingError(queryTag)
            if (bError.status == BillingStatus.Canceled) {
                LogHelper.logDebug(handler.dependencies.logger, "GoogleBilling", tag, "error=$bError" + " operation=$operationName")
                return SyncResult(bError)
            }
            // A null from handleError lets the call go on with whatever purchases the query
            // returned.
            handler.handleError(bError, tag, operationName, consume = false)?.let { return it }
        }

        // Only the first matching purchase is consumed, even if several list productId.
        val purchase = purchases.firstOrNull { it.products.contains(productId) }
        if (purchase == null) {
            return SyncResult(BillingError(BillingStatus.NotOwned, null))
        }

        val consumeResult = handler.dependencies.billingStorage.consumePurchase(purchase.purchaseToken)
        val consumeTag = "$tag, consume purchase"

        if (consumeResult.responseCode != BillingClient.BillingResponseCode.OK) {
            val bError = consumeResult.toBillingError(consumeTag)
            if (bError.status == BillingStatus.Canceled) {
                LogHelper.logDebug(handler.dependencies.logger, "GoogleBilling", tag, "error=$bError" + " operation=$operationName")
                return SyncResult(bError)
            }
            handler.handleError(bError, tag, operationName, consume = false)?.let { return it }
        }

        // Reached only when consuming returned OK or handleError returned null, and the call then
        // reports success with SyncResult(true).
        handler.dependencies.consumeProvider.consume(purchase.purchaseToken)
        return SyncResult(true)
    }
}
