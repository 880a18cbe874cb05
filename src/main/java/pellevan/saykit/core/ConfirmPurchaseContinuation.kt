package pellevan.saykit.core

internal class ConfirmPurchaseContinuation(private val source: SayPayBilling) {
    /**
     * Calls showWebShop with all three arguments null.
     */
    suspend fun resume() = source.showWebShop(null, null, null)
}
