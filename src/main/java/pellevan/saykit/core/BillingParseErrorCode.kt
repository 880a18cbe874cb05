/*
 * Lists the failure kinds a purchase can end with and maps a purchase flow's billing status onto
 * one of them.
 */
package pellevan.saykit.core

enum class BillingParseErrorCode {
    CanceledByUser,
    NotSupported,
    Interrupted,
    AlreadyOwned,
    Pending,
    InvalidSignature,
    InvalidBody,
    RequestFailed,
    Unknown;

    companion object {
        /** The failure a purchase flow's status stands for. */
        fun of(status: BillingStatus) = when (status) {
            BillingStatus.Canceled -> CanceledByUser
            BillingStatus.BillingUnavailable -> NotSupported
            BillingStatus.AlreadyOwned -> AlreadyOwned
            // Any status not matched above, including ones added to BillingStatus later, falls to
            // Unknown.
            BillingStatus.NetworkError -> RequestFailed
            else -> Unknown
        }
    }
}
