/*
 * Records how far each purchase has been tracked, one row per id.
 */
package pellevan.saykit.feature.purchase.data.db.dao

import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseAnalytics

/** What has been tracked of each purchase (table t4); the setters answer the rows changed. */
interface PurchaseAnalyticsDao {
    suspend fun insert(analytics: DbPurchaseAnalytics)
    suspend fun query(id: String): DbPurchaseAnalytics?
    suspend fun setTrackedToDb(id: String): Int
    suspend fun setTrackedToServices(id: String): Int
    suspend fun setTrackedEverywhere(id: String): Int
}
