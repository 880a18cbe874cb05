package pellevan.saykit.core

class FetchProductDetails(private val owner: BillingManager) {
    suspend fun fetch(): List<SkuDetails> {
        // billingOperations must be a SayPayBilling, or the cast throws.
        return (owner.services.billingOperations as SayPayBilling).restorePurchases()
    }
}
