/*
 * Reconciles Google Play purchases with the app's product data and returns the verified ones. For
 * each ProductQuery, sync queries purchases and records purchased and pending tokens. It keeps the
 * unacknowledged purchased items that the failed-confirmation store returns null for, and loads
 * store details and local records for their products. matchPurchase pairs each product id with a
 * purchase and an ItemInfo, and each pair is processed, checked and kept only if its marker
 * passes. Token saving is started in the handler's scope without waiting for it.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import kotlinx.coroutines.launch
import pellevan.saykit.feature.purchase.data.db.model.DbProductInfo

internal class PurchaseSyncCoroutine(
    private val handler: BillingRepository,
    private val source: String,
    private val operation: String
) {
    /**
     * Results from all query kinds are added to one list, but a Canceled error or a non-null
     * handleError result ends the sync and drops what was already collected.
     */
    suspend fun sync(): SyncResult {
        val logger = handler.services.logger
        val logTag = "GoogleBilling"
        LogHelper.logDebug(logger, logTag, source, null)

        val data = mutableListOf<Pair<PurchaseDetails, ItemInfo>>()
        val tokens = mutableListOf<String>()
        val pendingTokens = mutableListOf<String>()

        for (query in ProductQuery.entries) {
            val (result, purchases) = handler.services.billingStorage.queryPurchases(query)
            val message = "$source, query purchases ${query.label}"
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                val error = result.toBillingError(message)
                if (error.status == BillingStatus.Canceled) {
                    LogHelper.logDebug(logger, logTag, source, "error=$error operation=$operation")
                    return SyncResult(error)
                }
                // A null result from handleError lets the loop go on with this query's purchases
                // despite the error.
                handler.handleError(error, source, operation, consume = true)?.let {
                    return it
                }
            }

            // Tokens come from every returned purchase, acknowledged or not, before any filtering;
            // states other than PURCHASED and PENDING are ignored.
            for (purchase in purchases) {
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> tokens += purchase.purchaseToken
                    Purchase.PurchaseState.PENDING -> pendingTokens += purchase.purchaseToken
                    else -> {}
                }
            }

            // Unacknowledged purchases that the confirmation call did not resolve
            val purchasesWithUnacknowledged = purchases
                .filter { !it.isAcknowledged }
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .filter {
                    // A purchase stays only when confirmPurchase returns null; any non-null
                    // response removes it from further processing.
                    val response = handler.services.failedConfirmations.confirmPurchase(it.purchaseToken)
                    return@filter response == null
                }

            // A purchase holding several products adds one id for each, so one purchase can yield
            // several matched pairs.
            val productIds = purchasesWithUnacknowledged
                .flatMap { purchase -> purchase.products }
            // Skips both the product details query and the local lookup when nothing is left for
            // this query.
            if (productIds.isEmpty()) continue

            val (resultProducts, products) =
                handler.services.billingStorage.queryProducts(productIds, query)
            val messageProducts = "$source, query products ${query.label}"
            if (resultProducts.responseCode != BillingClient.BillingResponseCode.OK) {
                val error = resultProducts.toBillingError(messageProducts)
                if (error.status == BillingStatus.Canceled) {
                    LogHelper.logDebug(logger, logTag, source, "error=$error operation=$operation")
                    return SyncResult(error)
                }
                handler.handleError(error, source, operation, consume = true)?.let {
                    return it
                }
            }
            // The local records supply the type passed to toProductInfo; an id with no record gets
            // a null type.
            val productsWithInfo = handler
                .getProductsByIds(productIds)

            // Ids that matchPurchase cannot resolve are dropped, and the sequence is evaluated
            // lazily as the loop below reads it.
            val matchedPurchases = productIds
                .asSequence()
                .mapNotNull { productId ->
                    matchPurchase(
                        purchases,
                        productsWithInfo,
                        products,
                        query,
                        productId
                    )
                }
            for ((product, purchase) in matchedPurchases) {
                // processPurchase runs for every matched pair, before verification and whether or
                // not the pair is later kept.
                handler.processPurchase(product, purchase)
                val marker = handler.checkPurchase(purchase, product)
                val strictVerification =
                    RemoteConfigManager.config.runtime.strict_verification_enabled
                // With strict mode on, only a StrictMarker passes. Otherwise any marker except
                // LenientMarker passes, including a StrictMarker.
                val verified = when (ConfigFlag.isEnabled(strictVerification)) {
                    true -> marker is StrictMarker
                    false -> marker != LenientMarker
                }
                if (verified) {
                    val purchaseEntity = PurchaseDetails(
                        store = PurchaseStore.Google,
                        productId = product.id,
                        orderId = purchase.orderId,
                        purchaseToken = purchase.purchaseToken,
                        originalJson = purchase.originalJson,
                        signature = purchase.signature,
                        sku = null,
                        quantity = purchase.quantity
                    )
                    // data pairs the stored purchase fields with the ItemInfo built by
                    // matchPurchase.
                    data += purchaseEntity to product
                }
            }
        }

        val serviceLocator = handler
        // The launch is not awaited, so sync can return before the tokens gathered across all
        // queries are saved.
        serviceLocator.scope.launch {
            serviceLocator.savePendingPurchases(pendingTokens, tokens)
        }

        return SyncResult(data)
    }

    companion object {

        /**
         * Returns null when no purchase lists productId, when products is null or has no entry for
         * it, or when toProductInfo returns null; with two purchases listing the same id, the
         * first one in the list is used.
         */
        fun matchPurchase(
            purchases: List<Purchase>,
            productsWithInfo: List<DbProductInfo>,
            products: List<ProductDetails>?,
            query: ProductQuery,
            productId: String
        ): Pair<ItemInfo, Purchase>? {
            val purchase = purchases
                .firstOrNull { purchase -> productId in purchase.products }
                ?: return null

            val productEntity = productsWithInfo
                .firstOrNull { it.id == productId }?.type

            return products
                ?.firstOrNull { it.productId == productId }
                ?.let { product ->
                    product.toProductInfo(productEntity, query)?.let { it to purchase }
                }
        }
    }
}
