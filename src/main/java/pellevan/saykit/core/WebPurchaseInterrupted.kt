package pellevan.saykit.core

/** The purchase flow was interrupted. */
object WebPurchaseInterrupted : WebPurchaseResult()
