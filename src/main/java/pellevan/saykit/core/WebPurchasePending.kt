package pellevan.saykit.core

/** The order is placed but not paid yet. */
object WebPurchasePending : WebPurchaseResult()
