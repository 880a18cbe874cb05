/*
 * Immutable record of one purchase; its product, attempt and transaction ids feed the
 * acknowledgement request.
 */
package pellevan.saykit.core

internal data class ApiSayPayPurchase(
    val productId: String,
    val productType: BillingProductType,
    val attemptId: String,
    val transactionId: String,
    val adjustToken: String?,
    val origin: PurchaseOrigin,
    val currency: String,
    val price: Float
)
