package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/** The product an offer sells, with its type. */
class ProductId(
    @SerializedName("productId") val productId: String?,
    @SerializedName("type") val type: BillingProductType?,
)
