package pellevan.saykit.core

/** The payment is still being processed. */
object WebPurchaseProcessing : WebPurchaseResult()
