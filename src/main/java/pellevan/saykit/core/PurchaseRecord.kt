package pellevan.saykit.core

/**
 * A purchase as the game is told of it (the purchase jobs' answers) and hands it back to
 * acceptProduct; PurchaseMapper turns it into the kept form (CacheKey) and back.
 */
class PurchaseRecord(
    val productId: String?,
    val productType: ProductKind?,
    val orderId: String?,
    val purchaseToken: String?,
    val source: PaymentSource?,
    val receipt: String?,
    val receiptSignature: String?,
    val developerPayload: String?,
    val packageName: String?,
    val quantity: Int?,
)
