/*
 * Reconciles a batch of incoming purchases with the stored ones and returns every stored purchase
 * whose state is NotConfirmed. An incoming purchase with a stored match by token is written back
 * as the stored record with its state remapped; an unmatched one is inserted as given. Two bulk
 * DAO updates keyed on the incoming tokens then run, even when the batch is empty.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase

internal class PurchaseConfirmationUpdater(
    private val purchases: ArrayList<DbSayPayPurchase>,
    private val database: SayPayPurchases
) {
    suspend fun update(): List<DbSayPayPurchase> {
        val purchaseIds = purchases.mapTo(ArrayList()) { it.purchaseToken }
        if (purchases.isNotEmpty()) {
            val stamped = database.dependencies.sayPayPurchaseDao().queryAllWithTransactionIds(purchaseIds)
            val withStatus = ArrayList<DbSayPayPurchase>()

            for (incoming in purchases) {
                val cached = stamped.find { it.purchaseToken == incoming.purchaseToken }
                if (cached != null) {
                    // A stored Confirmed record becomes ConfirmationFailed, and the other states
                    // stay as they are. For example, if token A is stored as Confirmed, it is
                    // rewritten as ConfirmationFailed.
                    val status = when (cached.state) {
                        ConfirmationStatus.Confirmed -> ConfirmationStatus.ConfirmationFailed
                        ConfirmationStatus.NotConfirmed -> ConfirmationStatus.NotConfirmed
                        ConfirmationStatus.ConfirmationFailed -> ConfirmationStatus.ConfirmationFailed
                    }
                    withStatus.add(
                        cached.copy(
                            state = status
                        )
                    )
                } else {
                    withStatus.add(incoming)
                }
            }
            // Every incoming purchase yields exactly one record in this insert, whether or not it
            // was already stored.
            database.dependencies.sayPayPurchaseDao().insert(withStatus)
        }
        // This runs outside the isNotEmpty branch, so an empty batch still reaches both updates,
        // with an empty token list.
        database.dependencies.sayPayPurchaseDao().setConfirmedIfFailedAndNotIn(purchaseIds)
        database.dependencies.sayPayPurchaseDao().setConfirmationFailedIfConfirmedAndIn(purchaseIds)
        return database.dependencies.sayPayPurchaseDao().queryAll(listOf(ConfirmationStatus.NotConfirmed))
    }
}
