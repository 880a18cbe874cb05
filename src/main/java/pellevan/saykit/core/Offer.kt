/*
 * Describes one purchase offer: its id, token, trial flag, billing period and price. Equality and
 * hashing use all five fields, so equal offers always hash alike.
 */
package pellevan.saykit.core

class Offer(
  val offerId: String?,
  val token: String,
  val trial: Boolean,
  val period: String,
  val price: ItemOrigin,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Offer) return false

    if (offerId != other.offerId) return false
    if (token != other.token) return false
    if (trial != other.trial) return false
    if (period != other.period) return false
    if (price != other.price) return false

    return true
  }

  override fun hashCode(): Int {
    // offerId may be null; the nullable hashCode extension gives 0 then, so an offer with no id
    // still hashes without error.
    var result = offerId.hashCode()
    result = 31 * result + token.hashCode()
    result = 31 * result + trial.hashCode()
    result = 31 * result + period.hashCode()
    result = 31 * result + price.hashCode()
    return result
  }

  override fun toString(): String {
    return "Offer(id=$offerId, token=$token, trial=$trial, period=$period, price=$price)"
  }

}
