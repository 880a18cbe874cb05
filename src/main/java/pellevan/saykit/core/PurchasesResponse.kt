/*
 * Gson model of a purchases reply: a success flag plus an optional data block that holds a list of
 * purchase records. Each class defines value equality, a hash consistent with it and a readable
 * toString, so parsed replies can be compared and logged. Fields left out of the JSON keep the
 * constructor defaults shown.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName
import pellevan.shared.util.emptyString

internal class PurchasesResponse(
  @SerializedName("result") private val isSuccess: Boolean = false,
  @SerializedName("data") val data: Data? = null,
) {
  /**
   * isSuccess is private but still takes part in equality, so two replies differing only in the
   * flag are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PurchasesResponse) return false
    if (isSuccess != other.isSuccess) return false
    if (data != other.data) return false
    return true
  }

  override fun hashCode(): Int {
    // A null data block adds 0 to the hash.
    var result = isSuccess.hashCode()
    result = 31 * result + (data?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PurchasesResponse(isSuccess=$isSuccess, data=$data)"
  }

  /**
   * Wraps the iaps JSON array; when it is absent, the list defaults to empty.
   */
  internal class Data(
    @SerializedName("iaps") val purchases: List<Purchase2> = emptyList()
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (purchases != other.purchases) return false
      return true
    }

    override fun hashCode(): Int {
      return purchases.hashCode()
    }

    override fun toString(): String {
      return "Data(purchases=$purchases)"
    }
  }

  /**
   * One purchase record. Most strings default to empty, while adjustToken defaults to null and
   * price to 0.
   */
  internal class Purchase2(
    @SerializedName("product_id") val productId: String = emptyString,
    @SerializedName("attempt_id") val attemptId: String = emptyString,
    @SerializedName("tx_id") val transactionId: String = emptyString,
    @SerializedName("adjust_iap_token") private val adjustToken: String? = null,
    @SerializedName("store") val origin: String = emptyString,
    @SerializedName("currency") val currency: String = emptyString,
    @SerializedName("price") val price: Float = 0F,
    @SerializedName("product_type") val productType: String = emptyString
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Purchase2) return false
      if (productId != other.productId) return false
      if (attemptId != other.attemptId) return false
      if (transactionId != other.transactionId) return false
      if (adjustToken != other.adjustToken) return false
      if (origin != other.origin) return false
      if (currency != other.currency) return false
      // compareTo gives total ordering, so NaN equals NaN but 0.0 and -0.0 differ. For example,
      // two records priced NaN match, while 0.0 and -0.0 do not. Float.hashCode follows the same
      // bits, which keeps hashCode consistent.
      if (price.compareTo(other.price) != 0) return false
      if (productType != other.productType) return false
      return true
    }

    override fun hashCode(): Int {
      var result = productId.hashCode()
      result = 31 * result + attemptId.hashCode()
      result = 31 * result + transactionId.hashCode()
      // A missing adjustToken contributes 0 to the hash.
      result = 31 * result + (adjustToken?.hashCode() ?: 0)
      result = 31 * result + origin.hashCode()
      result = 31 * result + currency.hashCode()
      result = 31 * result + price.hashCode()
      result = 31 * result + productType.hashCode()
      return result
    }

    override fun toString(): String {
      return "Purchase(productId=$productId, attemptId=$attemptId, transactionId=$transactionId, adjustToken=$adjustToken, origin=$origin, currency=$currency, price=$price, productType=$productType)"
    }
  }
}
