/*
 * Lists the user's in-app purchases and consumes each one by its token. If the purchase query
 * fails, the call stops there: a Canceled error is only logged at debug level, and any other error
 * goes to reportError. Failures while consuming are handled the same way, but they never change
 * the result, which is success.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient

suspend fun BillingRepository.consumePurchases(consumer: String, operation: String): ApiResult {
    services.logger.logDebug("GoogleBilling", consumer, null)

    val billingStorage = services.billingStorage as BillingApi

    val queryPurchasesResult = billingStorage.queryPurchases(ProductQuery.InApp)
    val queryBillingResult = queryPurchasesResult.billingResult
    val purchases = queryPurchasesResult.purchasesList
    val queryOperation = consumer + ", " + "query purchases"

    // A null here means the query succeeded, so the elvis operator below falls through to handling
    // the purchases.
    val notDeliveredOrQueryErrorResult = if (queryBillingResult.responseCode != BillingClient.BillingResponseCode.OK) {
        val error = queryBillingResult.toBillingError(queryOperation)
        if (error.status == BillingStatus.Canceled) {
            services.logger.logDebug("GoogleBilling", consumer, "error=${error} operation=${operation}")
            ApiResult(error)
        } else {
            reportError(error, consumer, operation, false)
        }
    } else
        null

    // When there are no purchases, nothing is consumed and the call still returns success.
    return notDeliveredOrQueryErrorResult ?: if (purchases.isEmpty())
        ApiResult(true)
    else {
        purchases.forEach { purchase ->
            val purchaseToken = purchase.purchaseToken
            val consumeBillingResult = (services.billingStorage as BillingApi).consumePurchase(purchaseToken)
            val consumeOperation = consumer + ", " + "consume purchase"
            // A failed consume does not stop the loop, so the other purchases are still attempted.
            if (consumeBillingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                val error = consumeBillingResult.toBillingError(consumeOperation)
                if (error.status == BillingStatus.Canceled) {
                    services.logger.logDebug("GoogleBilling", consumer, "error=${error} operation=${operation}")
                } else {
                    reportError(error, consumer, operation, false)
                }
            }

            // The token is released whether or not consuming succeeded
            services.failedConfirmations.consume(purchaseToken)
        }
        ApiResult(true)
    }
}
