package pellevan.saykit.core

/** The page was closed before the purchase ended. */
object WebPurchaseClosed : WebPurchaseResult()
