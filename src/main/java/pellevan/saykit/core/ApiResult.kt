/*
 * A Throwable value means failure, so getOrNull gives null both for a failure and for a null
 * value.
 */
package pellevan.saykit.core

/** A billing step's outcome: its value, or the error it failed with. */
class ApiResult(val value: Any?) {
    val error: Throwable? get() = value as? Throwable

    fun getOrNull(): Any? = value.takeIf { it !is Throwable }

    /** The error as the kind of failure the result dialog tells, when it is one. */
    fun parseError(): BillingParseError? = error as? BillingParseError
}
