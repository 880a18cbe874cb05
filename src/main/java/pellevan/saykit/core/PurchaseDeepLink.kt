/*
 * Parses a link and keeps its saypay_order_id. A parse failure, a missing parameter or a blank
 * value all give null, so of never throws: a link whose parameter is 42 gives orderId 42.
 */
package pellevan.saykit.core

import android.net.Uri

/** The web shop's return to the game: a deep link carrying the order it placed. */
data class PurchaseDeepLink(val orderId: String) {
    companion object {
        const val ORDER_PARAMETER = "saypay_order_id"

        /** The web-shop result a link carries, or null for any other link. */
        fun of(url: String): PurchaseDeepLink? = runCatching { Uri.parse(url).getQueryParameter(ORDER_PARAMETER) }
            .getOrNull()?.takeIf { it.isNotBlank() }?.let { PurchaseDeepLink(it) }
    }
}
