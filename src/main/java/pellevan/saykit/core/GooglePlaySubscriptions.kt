/*
 * A single suspending call opens the store page; productId may be null.
 */
package pellevan.saykit.core

/** The store's subscription management page. */
interface GooglePlaySubscriptions {
    suspend fun openSubscription(productId: String?)
}
