package pellevan.saykit.core

/** The purchase failed on the device. */
data class WebPurchaseClientError(val message: String?, val throwable: Throwable?) : WebPurchaseResult()
