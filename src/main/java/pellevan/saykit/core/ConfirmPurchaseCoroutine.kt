package pellevan.saykit.core

import java.util.concurrent.CancellationException
import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase

internal class ConfirmPurchaseCoroutine(
    private val source: SayPayBilling,
    private val productId: String,
    private val request: CacheKey,
    private val origin: String,
) {
    suspend fun confirm(): ApiResult<Boolean> {
        // Both statuses count as still unconfirmed, so a purchase whose earlier confirmation
        // failed can be retried.
        val statuses = listOf(ConfirmationStatus.NotConfirmed, ConfirmationStatus.ConfirmationFailed)
        source.source.logger().logDebug(TAG, productId, null)

        val repo = source.source.purchaseRepository()
        val orderId = request.orderId
        // Without an order id, the pending purchase is matched by sku alone.
        val pendingPurchase: DbSayPayPurchase? = if (orderId == null) {
            repo.findPurchase(request.sku, statuses)
        } else {
            repo.findPurchase(request.sku, orderId, statuses)
        }

        // No unconfirmed purchase matches, so the request is reported as NotOwned.
        if (pendingPurchase == null) {
            return source.reportFailure(
                PurchaseError(PurchaseErrorType.NotOwned, null),
                productId,
                origin,
                null,
            )
        }

        // Marking the purchase failed before the network call leaves it in a retryable status if
        // the call never completes.
        repo.updateConfirmationStatus(pendingPurchase.id, ConfirmationStatus.ConfirmationFailed)

        val result = try {
            Result.success(
                source.source.sayPayApi().confirmPurchase(
                    SayPayPurchase(
                        pendingPurchase.productId,
                        pendingPurchase.productType,
                        pendingPurchase.orderId,
                        pendingPurchase.id,
                        pendingPurchase.purchaseToken,
                        pendingPurchase.store,
                        pendingPurchase.currency,
                        pendingPurchase.price,
                    )
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates, rather than
            // being reported as a purchase error.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (result.isFailure) {
            return source.reportFailure(
                PurchaseError("Confirm purchase, ${result.exceptionOrNull()?.message}"),
                productId,
                origin,
                pendingPurchase.orderId,
            )
        }

        // The purchase is marked Confirmed only after the API call returned without throwing.
        repo.updateConfirmationStatus(pendingPurchase.id, ConfirmationStatus.Confirmed)

        source.source.purchaseReporter().reportConfirmed(pendingPurchase.productId)

        return ApiResult(true)
    }

    companion object {
        private const val TAG = "SayPayBilling"
    }
}
