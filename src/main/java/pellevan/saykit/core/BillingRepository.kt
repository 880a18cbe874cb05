package pellevan.saykit.core

import com.android.billingclient.api.Purchase
import kotlin.time.Duration.Companion.milliseconds
import pellevan.saykit.feature.purchase.data.db.model.DbFailedConfirmation
import pellevan.saykit.feature.purchase.data.db.model.DbPendingPurchase
import pellevan.saykit.feature.purchase.data.db.model.DbProductInfo
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseAnalytics
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest

/**
 * The billing database as the purchase jobs use it: the product types the game gave, the purchase
 * flows started, the purchases waiting for the game, those whose confirmation failed, and what
 * has been tracked of each.
 */
class BillingRepository(val dependencies: BillingDependencies) {
    private val database get() = dependencies.billingDatabase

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
        database.purchaseRequestDao().deleteOldest(PurchaseStore.Google, KEPT_REQUESTS)
        return request
    }

    suspend fun setRequestPurchase(request: DbPurchaseRequest, purchaseToken: String) =
        database.purchaseRequestDao().updatePurchaseId(request.id, request.state, request.duration.inWholeMilliseconds, purchaseToken)

    suspend fun deletePurchaseRequest(request: DbPurchaseRequest) =
        database.purchaseRequestDao().delete(request.id, request.state, request.duration.inWholeMilliseconds)

    suspend fun addPending(purchase: Purchase) {
        LogHelper.logDebug(dependencies.logger, "BillingStorage", "addPending", "purchase=$purchase")
        database.pendingPurchaseDao().insert(
            DbPendingPurchase(purchase.purchaseToken, purchase.products.first(), purchase.orderId, purchase.originalJson, purchase.signature)
        )
    }

    suspend fun pending(): List<DbPendingPurchase> = database.pendingPurchaseDao().queryAll()

    suspend fun pending(purchaseToken: String): DbPendingPurchase? = database.pendingPurchaseDao().query(purchaseToken)

    suspend fun removePending(purchaseToken: String) = database.pendingPurchaseDao().delete(purchaseToken)

    suspend fun addFailedConfirmation(purchaseToken: String) =
        database.failedConfirmationDao().insert(DbFailedConfirmation(purchaseToken, System.currentTimeMillis()))

    suspend fun failedConfirmations(): List<DbFailedConfirmation> = database.failedConfirmationDao().queryAll()

    suspend fun removeFailedConfirmation(confirmation: DbFailedConfirmation) = database.failedConfirmationDao().delete(confirmation)

    /** True the first time for a purchase: its event is to be tracked once. */
    suspend fun markTracked(purchaseToken: String): Boolean {
        if (database.purchaseAnalyticsDao().query(purchaseToken) != null) return false
        database.purchaseAnalyticsDao().insert(DbPurchaseAnalytics(purchaseToken, isSent = true, isValidated = true))
        return true
    }

    private companion object {
        const val KEPT_REQUESTS = 20
    }
}
