/*
 * Tracks the given message as an sk_web_shop_error event through the owner's event logger when log
 * is called.
 */
package pellevan.saykit.core

internal class WebShopErrorLogger(
    private val owner: ProjectWebShopService,
    private val errorMessage: String
) {
    fun log() {
        owner.dependencies.eventLogger.track(
            "sk_web_shop_error",
            extra1 = errorMessage
        )
    }
}
