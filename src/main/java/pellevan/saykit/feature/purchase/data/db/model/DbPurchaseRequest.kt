package pellevan.saykit.feature.purchase.data.db.model

import kotlin.time.Duration
import pellevan.saykit.core.BillingProductType
import pellevan.saykit.core.PurchaseStore

/**
 * A purchase flow the game started (table t5), keyed by product id, store and when it was added
 * (epoch time); productId is the purchase token once the store reports the purchase, and
 * developerPayload the game's placement.
 */
data class DbPurchaseRequest(
    val id: String,
    @get:JvmName("getDuration") val duration: Duration,
    val state: PurchaseStore,
    val productType: BillingProductType,
    val productId: String?,
    val orderId: String?,
    val purchaseToken: String?,
    val developerPayload: String?,
)
