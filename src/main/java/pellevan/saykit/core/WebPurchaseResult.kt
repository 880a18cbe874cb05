/*
 * A closed set of web-shop purchase outcomes; of() maps the page's payment result onto it.
 */
package pellevan.saykit.core

/** How the web-shop page ended a purchase. */
sealed class WebPurchaseResult {
    companion object {
        /** The page's result (its "result" argument, as PaymentResultMapper reads it); none, or a failure, is a web error. */
        fun of(result: PaymentResult?, message: String?): WebPurchaseResult = when (result) {
            // Success, canceled and pending each map to their own object. A failed or missing
            // result becomes a web error that carries the page's message when there is one, or
            // else "result=failed" or "result=null".
            PaymentResultSuccess -> WebPurchaseCompleted
            PaymentResultCanceled -> WebPurchaseClosed
            PaymentResultPending -> WebPurchasePending
            is PaymentResultFailed -> WebPurchaseWebError(message ?: "result=failed")
            null -> WebPurchaseWebError(message ?: "result=null")
        }
    }
}
