package pellevan.saykit.core

/** How the web-shop page ended a purchase. */
sealed class WebPurchaseResult {
    companion object {
        /** The page's status (its "status" argument) as a result; an unknown status is a web error. */
        fun of(status: String?, message: String?): WebPurchaseResult = when (status) {
            "completed", "paid" -> WebPurchaseCompleted
            "closed", "canceled" -> WebPurchaseClosed
            "processing" -> WebPurchaseProcessing
            "pending", "unpaid" -> WebPurchasePending
            "interrupted" -> WebPurchaseInterrupted
            else -> WebPurchaseWebError(message ?: "status=$status")
        }
    }
}
