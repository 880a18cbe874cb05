package pellevan.saykit.core

internal class ConfirmPurchaseContinuation(private val source: SayPayBilling) {
    /**
     * Calls showWebShop with both arguments null: the web-shop parameters the game set.
     */
    suspend fun resume() = source.showWebShop(null, null)
}
