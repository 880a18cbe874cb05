package pellevan.saykit.feature.purchase.data.db.model

/**
 * A paid and validated store purchase that the game has not accepted yet (table t8), by purchase
 * token: its product, order id, the store's purchase JSON and its signature.
 */
data class DbPendingPurchase(
    val purchaseToken: String,
    val productId: String,
    val orderId: String?,
    val originalJson: String?,
    val signature: String?,
)
