package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/** A web-shop purchase as the server reports and confirms it. */
data class SayPayPurchase(
    @SerializedName("product_id") val productId: String,
    @SerializedName("product_type") val productType: BillingProductType,
    @SerializedName("order_id") val orderId: String,
    @SerializedName("purchase_token") val purchaseToken: String,
    @SerializedName("payment_id") val paymentId: String?,
    @SerializedName("origin") val origin: PurchaseOrigin,
    @SerializedName("currency") val currency: String,
    @SerializedName("price") val price: Float,
)
