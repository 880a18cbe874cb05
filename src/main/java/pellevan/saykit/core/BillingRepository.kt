/*
 * Keeps the purchase bookkeeping in the billing database and reaches the store through the
 * dependencies' billing API and the services' billing storage. The product types saved by
 * saveProductTypes drive two later choices: the type a product is fetched as in syncPurchases, and
 * whether confirm consumes or acknowledges it. A purchase flow is recorded by addPurchaseRequest
 * and later gets its token through processPurchase. Tokens whose confirmation failed are recorded
 * by addFailedConfirmation and retried by confirmPurchase. They are dropped by consume, or by
 * processConfirmations once the store no longer holds them. The extension at the end turns store
 * product details into the game's items.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlin.time.Duration.Companion.milliseconds
import pellevan.saykit.feature.purchase.data.db.model.DbFailedConfirmation
import pellevan.saykit.feature.purchase.data.db.model.DbPendingPurchase
import pellevan.saykit.feature.purchase.data.db.model.DbProductInfo
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest

/**
 * The store's side of the purchase jobs and the billing database as they use it: the products
 * with the type the game gave, the purchases the sync (PurchaseSyncCoroutine) finds and checks,
 * the purchase flows started, the purchases waiting for the game, those whose confirmation failed
 * (tried again by the sync), and what has been tracked of each.
 */
class BillingRepository(val dependencies: BillingDependencies, val services: BillingServices) :
    DelegatingBillingServices(services), ConsumeProvider, TrackerContract {
    /**
     * The getter reads dependencies.billingDatabase on every access instead of caching it.
     */
    private val database get() = dependencies.billingDatabase

    /** The billing country, once the store has answered it (CountryCodeQuery). */
    var countryCode: String? = null

    /** The products as items for the game (FetchProductsLambda). */
    suspend fun fetchProducts(productIds: List<String>): ApiResult {
        val result = syncPurchases(productIds)
        // If the sync returned an error, the result carries only that error, and the items are
        // dropped.
        return ApiResult(result.error ?: result.data)
    }

    /** The store's items for the products, fetched by the type the game gave (a consumable when it gave none). */
    suspend fun syncPurchases(ids: List<String>): ListResult<ItemInfo> {
        // The types saved for the requested ids, keyed by id; ids never saved are absent.
        val known = getProductsByIds(ids).associateBy { it.id }
        // Duplicate ids are fetched once, and unsaved ids are fetched as consumables; for ids a, a
        // and b with only b saved as a subscription, this yields a as a consumable and b as a
        // subscription.
        val products = ids.distinct().map { known[it] ?: DbProductInfo(it, BillingProductType.Consumable) }
        val results = BatchFetch(this, products, System.currentTimeMillis()).fetch()
        // One failed batch fails the whole call, so no partial list is ever returned.
        results.firstOrNull { it.billingResult.responseCode != BillingResponseCode.OK }?.let {
            return ListResult(null, it.billingResult.toBillingError("query products"))
        }
        val items = results.flatMap { it.productDetailsList.orEmpty() }.mapNotNull { details ->
            details.toProductInfo(known[details.productId]?.type, ProductQuery.entries.first { it.productType == details.productType })
        }
        return ListResult(items, null)
    }

    suspend fun getProductsByIds(ids: List<String>): List<DbProductInfo> = database.productInfoDao().query(ids)

    /** A step of the sync failed: it is reported (to the error reporter too when consume is set) and ends the sync. */
    suspend fun handleError(error: BillingError, method: String, operation: String, consume: Boolean): SyncResult =
        SyncResult(reportError(error, method, operation, consume).error)

    /** A purchase the sync found: the flow last started for its product, while it has none, gets its token. */
    suspend fun processPurchase(product: ItemInfo, purchase: Purchase) {
        val request = database.purchaseRequestDao().queryLast(product.id, PurchaseStore.Google) ?: return
        if (request.productId == null) setRequestPurchase(request, purchase.purchaseToken)
    }

    /** The server's verdict on a purchase: StrictMarker when valid, LenientMarker when invalid, null without one. */
    suspend fun checkPurchase(purchase: Purchase, product: ItemInfo): BaseMarker? =
        when (dependencies.billingValidator.validate(purchase)) {
            ResponseCategory.Valid -> StrictMarker
            ResponseCategory.Invalid -> LenientMarker.also {
                // An invalid verdict is also tracked as an iap_invalid event with the product id
                // and the order id.
                dependencies.eventLogger.track("iap_invalid", extra1 = product.id, extra2 = purchase.orderId)
            }
            else -> null
        }

    /** Drops the purchases waiting for the game that the store holds no longer (neither paid nor pending). */
    suspend fun savePendingPurchases(pendingTokens: List<String>, tokens: List<String>) {
        // A waiting purchase survives if its token is in either list; with waiting t1, t2 and t3,
        // pendingTokens [t1] and tokens [t2], only t3 is removed.
        pending().filter { it.purchaseToken !in pendingTokens && it.purchaseToken !in tokens }
            .forEach { removePending(it.purchaseToken) }
    }

    override suspend fun processConfirmations(): List<DbFailedConfirmation> {
        val failed = QueryFailedConfirmationsJob(this).run()
        val results = ProductQuery.entries.map { services.billingStorage.queryPurchases(it) }
        // If any store query failed, it cannot be told which purchases are gone, so every failed
        // confirmation is kept.
        if (results.any { it.billingResult.responseCode != BillingResponseCode.OK }) return failed
        val held = results.flatMap { it.purchasesList }.map { it.purchaseToken }
        // A failed confirmation whose token the store still holds is kept for retry; with failed
        // t1 and t2 and only t1 held, t2 is deleted and [t1] is returned.
        val (kept, gone) = failed.partition { it.id in held }
        gone.forEach { services.failedConfirmationDao.delete(it) }
        return kept
    }

    override suspend fun consume(purchaseToken: String) {
        // Only the failed-confirmation record is deleted; nothing is sent to the store, and an
        // unrecorded token is a no-op.
        FailedConfirmationQuery(this, purchaseToken).query()?.let { services.failedConfirmationDao.delete(it) }
    }

    override suspend fun confirmPurchase(purchaseToken: String): BillingResult? {
        // Only tokens recorded as failed confirmations are retried; any other token returns null
        // without touching the store.
        FailedConfirmationQuery(this, purchaseToken).query() ?: return null
        // The queries' response codes are not checked here; a purchase missing from every list
        // returns null and leaves the record in place.
        val purchase = ProductQuery.entries.flatMap { services.billingStorage.queryPurchases(it).purchasesList }
            .firstOrNull { it.purchaseToken == purchaseToken } ?: return null
        // The first product of the purchase decides between consuming and acknowledging.
        return confirm(purchaseToken, purchase.products.first()).also {
            // The record is cleared only on OK; any other code leaves it for the next retry.
            if (it.responseCode == BillingResponseCode.OK) consume(purchaseToken)
        }
    }

    /** Consumes a consumable, acknowledges anything else. */
    suspend fun confirm(purchaseToken: String, productId: String): BillingResult {
        // A product whose type was never saved gets null here, so it is acknowledged rather than
        // consumed.
        val result = if (productType(productId) == BillingProductType.Consumable) {
            dependencies.billingApi.consumePurchase(purchaseToken)
        } else {
            dependencies.billingApi.acknowledgePurchase(purchaseToken)
        }
        LogHelper.logDebug(dependencies.logger, "GoogleBilling", "confirm", "productId=$productId result=$result")
        return result
    }

    suspend fun saveProductTypes(products: List<DbProductInfo>) {
        LogHelper.logDebug(dependencies.logger, "BillingStorage", "saveProductTypes", "products=$products")
        database.productInfoDao().insert(products)
    }

    /** The type the game gave the product, or null when it never fetched it. */
    suspend fun productType(productId: String): BillingProductType? =
        database.productInfoDao().query(listOf(productId)).firstOrNull()?.type

    /** A purchase flow started now for the product; the placement is kept as its payload. */
    suspend fun addPurchaseRequest(productId: String, type: BillingProductType, placement: String?): DbPurchaseRequest {
        val request = DbPurchaseRequest(
            productId, System.currentTimeMillis().milliseconds, PurchaseStore.Google, type, null, null, null, placement,
        )
        database.purchaseRequestDao().insert(request)
        // Runs after the insert, so the new request itself counts against the KEPT_REQUESTS limit
        // passed for the Google store.
        database.purchaseRequestDao().deleteOldest(PurchaseStore.Google, KEPT_REQUESTS)
        return request
    }

    suspend fun setRequestPurchase(request: DbPurchaseRequest, purchaseToken: String) =
        database.purchaseRequestDao().updatePurchaseId(request.id, request.state, request.duration.inWholeMilliseconds, purchaseToken)

    suspend fun deletePurchaseRequest(request: DbPurchaseRequest) = DeletePurchaseRequestLambda(this, request.id, request.duration)()

    suspend fun addPending(purchase: PurchaseDetails) {
        LogHelper.logDebug(dependencies.logger, "BillingStorage", "addPending", "purchase=$purchase")
        database.pendingPurchaseDao().insert(
            DbPendingPurchase(purchase.purchaseToken, purchase.productId, purchase.orderId, purchase.originalJson.orEmpty(), purchase.signature.orEmpty())
        )
    }

    suspend fun pending(): List<DbPendingPurchase> = database.pendingPurchaseDao().queryAll()

    /**
     * Null when no purchase with that token is waiting.
     */
    suspend fun pending(purchaseToken: String): DbPendingPurchase? = database.pendingPurchaseDao().query(purchaseToken)

    suspend fun removePending(purchaseToken: String) = database.pendingPurchaseDao().delete(purchaseToken)

    suspend fun addFailedConfirmation(purchaseToken: String) =
        services.failedConfirmationDao.insert(DbFailedConfirmation(purchaseToken, System.currentTimeMillis()))

    /** True the first time for a purchase: its event is to be tracked once. */
    suspend fun markTracked(purchaseToken: String): Boolean {
        // Returns false only when the analytics record exists and is already validated; a missing
        // record counts as untracked.
        if (database.purchaseAnalyticsDao().query(purchaseToken)?.isValidated == true) return false
        PurchaseTrackedUpdater(this, purchaseToken).track()
        return true
    }

    private companion object {
        /**
         * The number passed to deleteOldest each time a purchase request is added.
         */
        const val KEPT_REQUESTS = 20
    }
}

/**
 * The store's product as an item for the game: its type the one the game gave (else a
 * subscription or a consumable, by the query), its price the store's (formatted here when the
 * store gives no text). Null when the store gives it no price.
 */
fun ProductDetails.toProductInfo(type: BillingProductType?, query: ProductQuery): ItemInfo? {
    val formatter = CurrencyFormatter()
    // A one-time offer takes priority, and its price has no billing period.
    val price = oneTimePurchaseOfferDetails?.let {
        // The formatter is used only when the store's text is empty; 1990000 micros in USD is
        // formatted from 1.99.
        ItemPrice(it.formattedPrice.ifEmpty { formatter.formatCurrency(it.priceAmountMicros / 1e6f, it.priceCurrencyCode) }, it.priceAmountMicros, it.priceCurrencyCode, null)
    } ?: subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.let {
        // Otherwise the first pricing phase of the first subscription offer is used, keeping its
        // billing period.
        ItemPrice(it.formattedPrice.ifEmpty { formatter.formatCurrency(it.priceAmountMicros / 1e6f, it.priceCurrencyCode) }, it.priceAmountMicros, it.priceCurrencyCode, it.billingPeriod)
    } ?: return null
    // A saved type always wins; with none saved, a product from the Subs query becomes
    // Subscription and any other becomes Consumable.
    val kind = type ?: if (query == ProductQuery.Subs) BillingProductType.Subscription else BillingProductType.Consumable
    return SingleItem(productId, kind, title, description, price, false)
}
