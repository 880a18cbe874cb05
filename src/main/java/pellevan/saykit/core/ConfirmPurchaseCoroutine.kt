/*
 * Confirms one pending SayPay purchase with the server and records the outcome locally. confirm
 * first finds a stored purchase that is not yet confirmed or whose confirmation failed, and marks
 * it failed. It then sends the purchase to the API. If that succeeds, it marks the purchase
 * confirmed and reports analytics and revenue. A missing record or a failed call is passed to
 * reportFailure instead.
 */
package pellevan.saykit.core

import java.util.concurrent.CancellationException
import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase

internal class ConfirmPurchaseCoroutine(
    private val source: SayPayBilling,
    private val productId: String,
    private val request: CacheKey,
    private val origin: String,
) {
    suspend fun confirm(): SyncResult {
        // Both states count as pending, so a purchase left failed by an earlier attempt is picked
        // up again.
        val statuses = listOf(ConfirmationStatus.NotConfirmed, ConfirmationStatus.ConfirmationFailed)
        source.logger.logDebug(TAG, productId, null)

        val repo = source.sayPayPurchases
        val orderId = request.orderId
        // Without an order id, any pending record for the product is used; with one, the lookup
        // must also match that order.
        val pendingPurchase: DbSayPayPurchase? = if (orderId == null) {
            repo.findPurchase(productId, statuses)
        } else {
            repo.findPurchase(productId, orderId, statuses)
        }

        if (pendingPurchase == null) {
            return source.reportFailure(
                BillingError(BillingStatus.NotOwned, null),
                productId,
                origin,
                null,
            )
        }

        // The record is marked failed before the call, so a confirmation that fails or is
        // interrupted still leaves a record the next attempt finds.
        repo.updateState(pendingPurchase.purchaseToken, ConfirmationStatus.ConfirmationFailed)

        val result = try {
            Result.success(
                source.sayPayApi.confirmPurchase(
                    SayPayPurchase(
                        pendingPurchase.productId,
                        pendingPurchase.productType,
                        pendingPurchase.orderId,
                        pendingPurchase.purchaseToken,
                        pendingPurchase.paymentId,
                        pendingPurchase.origin,
                        pendingPurchase.currency,
                        pendingPurchase.price,
                    )
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the coroutine is not reported as a
            // billing failure.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (result.isFailure) {
            return source.reportFailure(
                BillingError("Confirm purchase, ${result.exceptionOrNull()?.message}"),
                productId,
                origin,
                pendingPurchase.orderId,
            )
        }

        repo.updateState(pendingPurchase.purchaseToken, ConfirmationStatus.Confirmed)

        source.sayPayAnalytics.trackConfirmed(pendingPurchase.productId)
        PurchaseRevenueTracker().reportPurchaseRevenue(pendingPurchase.price.toDouble())

        return SyncResult(true)
    }

    companion object {
        private const val TAG = "SayPayBilling"
    }
}
