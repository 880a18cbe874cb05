/*
 * Declares the two transaction calls a billing backend answers: removing transactions and fetching
 * the stored purchases.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase

/** The transaction calls a billing backend answers. */
interface BillingOperations {
    suspend fun removeTransactions(): SyncResult

    suspend fun fetchTransactions(): List<DbSayPayPurchase>
}
