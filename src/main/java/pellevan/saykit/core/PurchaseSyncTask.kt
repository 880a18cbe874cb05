/*
 * Gathers purchases from two sources and merges them into one list of CacheKey records. Store
 * items always load in an async job on the given scope. When manager.extraEnabled is true, extra
 * purchases load in a second async job at the same time, and both jobs are awaited. Extra
 * purchases are matched by product id against items from billingRepository.syncPurchases to get
 * their price. The result reports the store error first and the extra error second.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class PurchaseSyncTask(
    private val manager: BillingManager,
) {

    suspend fun run(scope: CoroutineScope): PurchaseSyncResult {
        // Both jobs start before either is awaited, so the two loads overlap.
        val googleResultDef = scope.async {
            loadStoreItems(manager)
        }
        val frameworkResultDef = if (manager.extraEnabled) {
            scope.async {
                loadExtraPurchases(manager)
            }
        } else {
            null
        }
        val googleResult = googleResultDef.await()
        // This is null when extra loading is off, which makes frameworkData empty below.
        val frameworkResult = frameworkResultDef?.await()
        // Null store data yields no entries. Each pair gives purchase fields from product and
        // price fields from item.
        val googleData = googleResult.data?.map { (product, item)  ->
            CacheKey(
                id = item.id,
                type = item.type,
                priceString = item.parent.priceString,
                currencyCode = item.parent.currencyCode,
                platform = PurchasePlatform.Platform,
                region = product.region,
                purchaseToken = product.purchaseToken,
                originalJson = product.originalJson,
                signature = product.signature,
                quantity = product.quantity,
            )
        } ?: emptyList()
        val frameworkData = frameworkResult?.let { result ->
            val purchases = result.data ?: emptyList()
            // With no extra purchases the repository call is skipped, so syncPurchases is never
            // called with an empty id list.
            val items = if (purchases.isEmpty()) {
                emptyList()
            } else {
                val provider = manager.dependencies.billingRepository
                // If the sync call returns null data, items stays empty and every purchase falls
                // back to the formatted-price branch.
                provider.syncPurchases(
                    ids = purchases.map { it.productId }
                ).data ?: emptyList()
            }
            // find takes the first item whose id matches, so later duplicates in items are
            // ignored.
            purchases.map { purchase ->
                val item = items.find { item ->
                    item.id == purchase.productId
                }
                // With no matching item, the price string is formatted from the purchase's own
                // price and currency. The cast throws if priceFormatter is not a
                // CurrencyFormatter.
                if (item == null) {
                    val formatter = manager.priceFormatter as CurrencyFormatter
                    val priceString = formatter.formatCurrency(purchase.price, purchase.currency)
                    CacheKey(
                        id = purchase.productId,
                        type = purchase.productType,
                        priceString = priceString,
                        currencyCode = purchase.currency,
                        platform = PurchasePlatform.SayPay,
                        region = null,
                        purchaseToken = null,
                        originalJson = null,
                        signature = null,
                        quantity = 1,
                    )
                } else {
                    // A matched purchase takes its id and price from the item but keeps the
                    // purchase's product type.
                    CacheKey(
                        id = item.id,
                        type = purchase.productType,
                        priceString = item.parent.priceString,
                        currencyCode = item.parent.currencyCode,
                        platform = PurchasePlatform.SayPay,
                        region = null,
                        purchaseToken = null,
                        originalJson = null,
                        signature = null,
                        quantity = 1,
                    )
                }
            }
        } ?: emptyList()
        // Example: store error X and extra error Y gives X. A null store error gives Y, or null
        // when extra loading was off.
        val errorCode = googleResult.error ?: frameworkResult?.error
        // Store entries come first, followed by extra entries in purchase order.
        val data = googleData + frameworkData
        return PurchaseSyncResult(
            data = data,
            errorCode = errorCode,
        )
    }
}
