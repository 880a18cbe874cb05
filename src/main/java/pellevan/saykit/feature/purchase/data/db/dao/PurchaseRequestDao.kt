/*
 * Declares suspend operations on stored purchase requests. A request is addressed either by
 * purchase ID and store, or by product ID, store and its addedAt timestamp. updatePurchaseId
 * attaches a purchase ID to a request found the second way.
 */
package pellevan.saykit.feature.purchase.data.db.dao

import pellevan.saykit.core.PurchaseStore
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest

interface PurchaseRequestDao {
    suspend fun insert(request: DbPurchaseRequest)
    suspend fun query(purchaseId: String, store: PurchaseStore): DbPurchaseRequest?
    suspend fun queryLast(productId: String, store: PurchaseStore): DbPurchaseRequest?
    suspend fun updatePurchaseId(productId: String, store: PurchaseStore, addedAt: Long, purchaseId: String)
    suspend fun delete(productId: String, store: PurchaseStore, addedAt: Long)
    suspend fun deleteOldest(store: PurchaseStore, numberToKeep: Int)
}
