package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/** The acknowledgement of a web-shop purchase sent to the server. */
internal data class AckRequest(
    @SerializedName("product_id") val productId: String,
    @SerializedName("attempt_id") val attemptId: String,
    @SerializedName("transaction_id") val transactionId: String,
)
