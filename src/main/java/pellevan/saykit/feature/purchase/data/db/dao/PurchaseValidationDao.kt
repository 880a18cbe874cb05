/*
 * Caches the server's purchase answers so that a repeat check can reuse them.
 */
package pellevan.saykit.feature.purchase.data.db.dao

import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseValidation

/** The server's answers on purchases, by purchase token (table t2). */
interface PurchaseValidationDao {
    suspend fun insert(validation: DbPurchaseValidation)
    /**
     * Null when nothing is stored under the key.
     */
    suspend fun get(productId: String): DbPurchaseValidation?
    suspend fun delete(productId: String)
    /** Sets every answer's time to 0, so that each counts as old. */
    suspend fun resetAllTime()
}
