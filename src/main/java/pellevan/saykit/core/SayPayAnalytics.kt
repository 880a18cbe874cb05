/*
 * Each method turns one web-shop step into a single EventLogger.track call under a fixed
 * sk_saypay_ event name. The texts go in the extra fields or the tag, and the counts and prices go
 * in the numeric slots. A price goes in as thousandths: (price * 1000).toLong() cuts off any
 * fraction, so 2.5 gives 2500.
 */
package pellevan.saykit.core

/** The web shop's analytics events. */
class SayPayAnalytics(private val eventLogger: EventLogger) {
    fun trackConfirmed(productId: String) = eventLogger.track("sk_saypay_confirmed", extra1 = productId)

    fun trackDeepLink(kind: String, orderId: String) = eventLogger.track("sk_saypay_deeplink", extra1 = kind, extra2 = orderId)

    fun trackError(text: String) = eventLogger.track("sk_saypay_error", extra1 = text)

    /**
     * The operation goes in extra1 and the error's message in extra2, and the product id goes in
     * the tag, so it may be null.
     */
    fun trackFailure(error: BillingError, operation: String, productId: String?) =
        eventLogger.track("sk_saypay_failure", extra1 = operation, extra2 = error.message, tag = productId)

    fun trackInterrupted(itemId: String) = eventLogger.track("sk_saypay_interrupted", extra1 = itemId)

    /** A purchase, its price in thousandths. */
    fun trackPurchase(price: Float, currency: String, token: String, paymentId: String?, orderId: String, quantity: Int, web: Boolean) =
        eventLogger.track(
            "sk_saypay_purchase", (price * 1000).toLong(), quantity.toLong(), if (web) 1 else 0,
            currency, orderId, paymentId ?: token,
        )

    /**
     * The tag joins the non-null ids with commas: order A1, placement null, origin shop and
     * request null give "A1,shop".
     */
    fun trackRevenue(
        productId: String,
        price: Float,
        currency: String,
        token: String,
        orderId: String,
        placement: String?,
        origin: String?,
        requestId: String?,
    ) = eventLogger.track(
        "sk_saypay_revenue", (price * 1000).toLong(), extra1 = productId, extra2 = currency,
        tag = listOfNotNull(orderId, placement, origin, requestId).joinToString(",").ifEmpty { token },
    )
}
