package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/** The server's answer whether the web shop can sell a product, and its page. */
data class SayPayAvailability(
    @SerializedName("saypay") val sayPay: Boolean = false,
    @SerializedName("status") val status: String? = null,
    @SerializedName("web_page_url") val webPageUrl: String? = null,
)
