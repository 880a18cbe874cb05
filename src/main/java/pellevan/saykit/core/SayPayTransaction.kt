/*
 * Models one purchase transaction as an immutable record that Gson maps to and from JSON, tying
 * each property to a snake_case key through @SerializedName. The nested Item type holds the line
 * items as an id and a quantity. Every constructor parameter has a default, so Kotlin generates a
 * no-argument constructor. Gson can use it, which means keys absent from the JSON keep their
 * defaults: strings get emptyString, numbers zero, flags false and items an empty list.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName
import pellevan.shared.util.emptyString

internal data class SayPayTransaction(
    @SerializedName("transaction_id")
    val transactionId: String = emptyString,
    @SerializedName("original_transaction_id")
    val originalTransactionId: String = emptyString,
    @SerializedName("provider_transaction_id")
    val providerTransactionId: String = emptyString,
    @SerializedName("attempt_id")
    val attemptId: String = emptyString,
    @SerializedName("product_id")
    val productId: String = emptyString,
    @SerializedName("offer_id")
    val offerId: String = emptyString,
    @SerializedName("type")
    val type: String = emptyString,
    @SerializedName("status")
    val status: String = emptyString,
    @SerializedName("store")
    val store: String = emptyString,
    @SerializedName("provider")
    val provider: String = emptyString,
    @SerializedName("source")
    val source: String = emptyString,
    @SerializedName("payment_method")
    val paymentMethod: String = emptyString,
    @SerializedName("app_key")
    val appKey: String = emptyString,
    @SerializedName("country")
    val country: String = emptyString,
    @SerializedName("currency")
    val currency: String = emptyString,
    @SerializedName("price")
    val price: Float = 0F,
    @SerializedName("usd_earnings")
    val usdEarnings: Float = 0F,
    @SerializedName("device_id")
    val deviceId: String = emptyString,
    @SerializedName("idfa")
    val idfa: String = emptyString,
    @SerializedName("ip")
    val ip: String = emptyString,
    @SerializedName("env")
    val env: String = emptyString,
    @SerializedName("version")
    val version: String = emptyString,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("ptime")
    val ptime: Long = 0,
    @SerializedName("placement")
    val placement: String = emptyString,
    @SerializedName("acknowledged")
    val acknowledged: Boolean = false,
    @SerializedName("acknowledge_ts")
    val acknowledgeTs: Long = 0L,
    @SerializedName("purchase_ts")
    val purchaseTs: Long = 0L,
    @SerializedName("original_purchase_ts")
    val originalPurchaseTs: Long = 0L,
    @SerializedName("expires_date_ts")
    val expiresDateTs: Long = 0L,
    @SerializedName("is_trial_period")
    val isTrialPeriod: Boolean = false,
    @SerializedName("is_test_purchase")
    val isTestPurchase: Boolean = false,
    @SerializedName("items")
    val items: List<Item> = emptyList(),
) {
    // Item is a nested class, not an inner one, so it holds no reference to the enclosing
    // transaction and Gson can build each list element on its own.
    data class Item(
        @SerializedName("id")
        val id: String = emptyString,
        @SerializedName("quantity")
        val quantity: Int = 0,
    )
}
