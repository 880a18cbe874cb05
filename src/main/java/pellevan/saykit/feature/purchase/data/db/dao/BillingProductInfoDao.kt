/*
 * Keeps product types by product id; the list insert stores several in one call.
 */
package pellevan.saykit.feature.purchase.data.db.dao

import pellevan.saykit.feature.purchase.data.db.model.DbProductInfo

/** The product types the game gave, by product id (table t3). */
interface BillingProductInfoDao {
    suspend fun insert(products: List<DbProductInfo>)
    suspend fun insert(product: DbProductInfo)
    /**
     * Returns only the ids that have a row; unknown ids are skipped.
     */
    suspend fun query(productIds: List<String>): List<DbProductInfo>
}
