/*
 * Replaces the stored purchases with the new list, keeping stored unconfirmed purchases whose
 * token none of the new purchases carries, then returns the confirmed and failed ones.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase

class PurchaseSyncLambda(
    private val repository: SayPayPurchases,
    private val newPurchases: ArrayList<pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase>
) {
    suspend fun sync(): List<DbSayPayPurchase> {
        val inactiveStatuses = ConfirmationStatus.values().filter { it != ConfirmationStatus.Confirmed }
        val existingInactive = repository.dependencies.sayPayPurchaseDao().queryAll(inactiveStatuses)
        // Stored unconfirmed purchases that none of the new purchases replaces
        val retained = existingInactive.filter { db ->
            newPurchases.none { it.purchaseToken == db.purchaseToken }
        }
        // Everything is deleted here, so stored confirmed rows missing from newPurchases are lost.
        // Example: stored unconfirmed A with token t1 and new B with t1 leaves only B.
        repository.dependencies.sayPayPurchaseDao().deleteAll()
        repository.dependencies.sayPayPurchaseDao().insert(newPurchases + retained)
        return repository.dependencies.sayPayPurchaseDao().queryAll(
            listOf(ConfirmationStatus.Confirmed, ConfirmationStatus.ConfirmationFailed)
        )
    }
}
