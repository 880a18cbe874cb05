/*
 * Gson maps the success and adjust_iap_token keys of a billing validation reply; a missing field
 * keeps its default.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

data class BillingValidationResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("adjust_iap_token")
    val adjustIapToken: String? = null
)
