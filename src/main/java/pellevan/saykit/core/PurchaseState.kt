/*
 * allValues returns a fresh array on each call, so a caller may change it.
 */
package pellevan.saykit.core

/** A purchase's state as the ordinal tables (PurchaseStateMapping, ProductTypeMapping) name it. */
enum class PurchaseState {
    Canceled;

    companion object {
        @JvmStatic
        fun allValues(): Array<PurchaseState> = entries.toTypedArray()
    }
}
