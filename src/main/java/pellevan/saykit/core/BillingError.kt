/*
 * An exception that carries a billing status, with shortcuts from a plain message, a web-shop
 * error code or a store answer.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingResult

/** A failed billing step: its status and what went wrong, for the log and the game's answer. */
class BillingError(val status: BillingStatus, message: String?) : Exception(message) {
    constructor(message: String) : this(BillingStatus.Error, message)
    /**
     * Example: AlreadyOwned with message x gives status AlreadyOwned and message "AlreadyOwned:
     * x"; with a null message it is just "AlreadyOwned".
     */
    constructor(code: BillingErrorCode, message: String?) : this(code.status, code.name + (message?.let { ": $it" } ?: ""))

    override fun toString() = "BillingError(status=$status, message=$message)"
}

/** The store's answer as an error of the named operation. */
fun BillingResult.toBillingError(operation: String) =
    BillingError(BillingStatus.of(responseCode), "$operation: $responseCode $debugMessage")
