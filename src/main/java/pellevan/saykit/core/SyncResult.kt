/*
 * Wraps a billing call's answer; getOrNull turns any Throwable value into null.
 */
package pellevan.saykit.core

/** What a billing call answers: its value, or a BillingError. */
data class SyncResult(val value: Any?) {
    fun getOrNull(): Any? = value.takeIf { it !is Throwable }
}
