package pellevan.saykit.core

/** The page reports an error. */
data class WebPurchaseWebError(val message: String) : WebPurchaseResult()
