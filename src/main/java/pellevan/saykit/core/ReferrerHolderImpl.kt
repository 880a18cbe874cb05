/*
 * A single volatile field, so a referrer written on one thread is visible to others.
 */
package pellevan.saykit.core

/**
 * The install referrer, once the store's referrer service has answered; null until then.
 */
class ReferrerHolderImpl : ReferrerHolder {
    @Volatile
    @JvmField
    var installReferrer: String? = null
}
