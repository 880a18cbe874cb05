/*
 * A suspend function object that runs the update, then runs the insert only when the update
 * changed no row.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseAnalytics

/** Marks a purchase as tracked to the services (table t4), adding its row when it has none. */
class PurchaseTrackedTransaction(
    private val storage: BillingRepository,
    private val purchaseId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val dao = storage.dependencies.billingDatabase.purchaseAnalyticsDao()
        // The new row gets isSent false and isValidated true.
        if (dao.setTrackedToServices(purchaseId) == 0) dao.insert(DbPurchaseAnalytics(purchaseId, isSent = false, isValidated = true))
    }
}
