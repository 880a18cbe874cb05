/*
 * Holds validated purchases until the game accepts them, one per purchase token.
 */
package pellevan.saykit.feature.purchase.data.db.dao

import pellevan.saykit.feature.purchase.data.db.model.DbPendingPurchase

/** Validated store purchases the game has not accepted yet, by purchase token (table t8). */
interface PendingPurchaseDao {
    suspend fun insert(purchase: DbPendingPurchase)
    suspend fun queryAll(): List<DbPendingPurchase>
    /**
     * Null when no purchase with that token is pending.
     */
    suspend fun query(purchaseToken: String): DbPendingPurchase?
    suspend fun delete(purchaseToken: String)
}
