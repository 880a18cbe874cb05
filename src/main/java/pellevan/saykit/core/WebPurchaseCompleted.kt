package pellevan.saykit.core

/** The page reports the purchase paid. */
object WebPurchaseCompleted : WebPurchaseResult()
