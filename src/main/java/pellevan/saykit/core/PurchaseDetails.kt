package pellevan.saykit.core

/** A purchase as its store reports it; region is the billing country, where it is known. */
data class PurchaseDetails(
    val store: PurchaseStore,
    val productId: String,
    val purchaseToken: String,
    val orderId: String?,
    val originalJson: String?,
    val signature: String?,
    val sku: String?,
    val quantity: Int,
    val region: String? = null,
)
