/*
 * Hands each shop-page error message to WebShopErrorLogger, which logs it.
 */
package pellevan.saykit.core

/** The web shop's page service: reports the errors the shop page meets. */
class ProjectWebShopService(val dependencies: BillingDependencies) {
    fun reportError(message: String) = WebShopErrorLogger(this, message).log()
}
