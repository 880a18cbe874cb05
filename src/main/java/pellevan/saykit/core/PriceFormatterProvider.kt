/*
 * Formats a numeric price with its currency code into display text.
 */
package pellevan.saykit.core

/** Turns a price and its currency into the text shown to the player. */
interface PriceFormatterProvider {
    fun formatCurrency(price: Float, currencyCode: String): String
}
