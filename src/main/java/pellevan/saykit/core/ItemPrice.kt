/*
 * A plain price value: the ItemOrigin getters return text and currency as given, and period is
 * null unless one was passed.
 */
package pellevan.saykit.core

/** A store price: its text for the player, its amount in millionths, its currency, and a subscription's period. */
class ItemPrice(
    private val text: String,
    val priceMicros: Long,
    private val currency: String,
    val period: String?,
) : ItemOrigin {
    override fun getPriceString() = text

    override fun getCurrencyCode() = currency
}
