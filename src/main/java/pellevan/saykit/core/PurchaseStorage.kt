/*
 * A thin wrapper that fetches the DAOs from the billing database on each call.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseAnalytics

/** The billing tables a web-shop purchase's analytics read: product types, tracking marks, requests. */
class PurchaseStorage(private val dependencies: BillingDependencies) {
    private val database get() = dependencies.billingDatabase

    suspend fun getProducts(productIds: List<String>) = database.productInfoDao().query(productIds)

    suspend fun getAnalytics(orderId: String) = database.purchaseAnalyticsDao().query(orderId)

    suspend fun getRequest(orderId: String, store: PurchaseStore) = database.purchaseRequestDao().query(orderId, store)

    suspend fun markTracked(orderId: String) {
        // setTrackedToDb returns how many rows it changed. A result of 0 means the order has no
        // row yet, so one is inserted with the flags true and false.
        if (database.purchaseAnalyticsDao().setTrackedToDb(orderId) == 0) {
            database.purchaseAnalyticsDao().insert(DbPurchaseAnalytics(orderId, true, false))
        }
    }
}
