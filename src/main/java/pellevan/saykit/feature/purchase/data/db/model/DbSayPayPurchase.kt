package pellevan.saykit.feature.purchase.data.db.model

import pellevan.saykit.core.BillingProductType
import pellevan.saykit.core.ConfirmationStatus
import pellevan.saykit.core.PurchaseOrigin

/**
 * A web-shop purchase (table t7), by purchase token: its product, confirmation state, order and
 * payment ids, how it was paid, and its price.
 */
data class DbSayPayPurchase(
    val productId: String,
    val productType: BillingProductType,
    val state: ConfirmationStatus,
    val orderId: String,
    val paymentId: String?,
    val purchaseToken: String,
    val origin: PurchaseOrigin,
    val currency: String,
    val price: Float,
)
