/*
 * Gson model of one offer: its typed product id, payment options and metadata, bound to explicit
 * JSON names.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

internal class ProductOffer(
  @SerializedName("typedProductId") val typedProductId: ProductId,
  @SerializedName("paymentOptions") val paymentOptions: PaymentOptions,
  @SerializedName("metadata") val metadata: OfferMetadata
)
