package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/** How an offer is paid: at the store or in the web shop, and for a subscription the store's offer of it. */
class PaymentOptions(
    @SerializedName("platform") val platform: PaymentPlatform?,
    @SerializedName("offerId") val offerId: String?,
)
