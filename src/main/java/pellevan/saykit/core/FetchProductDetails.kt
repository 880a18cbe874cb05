/*
 * Restores purchases through SayPayBilling; any other billing operations type throws
 * ClassCastException.
 */
package pellevan.saykit.core

class FetchProductDetails(private val owner: BillingManager) {
    suspend fun fetch(): SyncResult {
        return (owner.dependencies.billingOperations as SayPayBilling).restorePurchases()
    }
}
