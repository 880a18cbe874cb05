/*
 * Turns a Play Billing response code into the game's outcome: each named code has its own status,
 * and any code not named, ERROR among them, falls to Error.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient.BillingResponseCode

/** What a store answer means to the game; [of] maps the store's response codes. */
enum class BillingStatus {
    Ok,
    Canceled,
    Unavailable,
    AlreadyOwned,
    NotOwned,
    InvalidParam,
    BillingUnavailable,
    NetworkError,
    Error;

    companion object {
        fun of(responseCode: Int): BillingStatus = when (responseCode) {
            BillingResponseCode.OK -> Ok
            BillingResponseCode.USER_CANCELED -> Canceled
            BillingResponseCode.ITEM_UNAVAILABLE -> Unavailable
            BillingResponseCode.ITEM_ALREADY_OWNED -> AlreadyOwned
            BillingResponseCode.ITEM_NOT_OWNED -> NotOwned
            BillingResponseCode.DEVELOPER_ERROR -> InvalidParam
            // Four codes collapse into BillingUnavailable, so a dropped service connection and an
            // unsupported feature look the same in the result.
            BillingResponseCode.SERVICE_DISCONNECTED, BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingResponseCode.BILLING_UNAVAILABLE, BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingUnavailable
            BillingResponseCode.NETWORK_ERROR -> NetworkError
            else -> Error
        }
    }
}
