/*
 * Keeps the confirmations still to be retried, keyed by purchase token.
 */
package pellevan.saykit.feature.purchase.data.db.dao

import pellevan.saykit.feature.purchase.data.db.model.DbFailedConfirmation

/** Purchase tokens whose confirmation failed, to be tried again (table t1). */
interface FailedConfirmationDao {
    suspend fun insert(confirmation: DbFailedConfirmation)
    /**
     * Null when that token has no failed confirmation.
     */
    suspend fun query(purchaseToken: String): DbFailedConfirmation?
    suspend fun queryAll(): List<DbFailedConfirmation>
    suspend fun delete(confirmation: DbFailedConfirmation)
}
