/*
 * Several reasons share one status: PreviousPaymentStillPending, Unnamed and
 * SayPayMissingWebPageUrl all reach the game as Error.
 */
package pellevan.saykit.core

/** Why the web shop refused a purchase, with the status the game gets. */
enum class BillingErrorCode(val status: BillingStatus) {
    SayPayUnavailable(BillingStatus.BillingUnavailable),
    AlreadyOwned(BillingStatus.AlreadyOwned),
    PreviousPaymentStillPending(BillingStatus.Error),
    ProductNotSupported(BillingStatus.Unavailable),
    Unnamed(BillingStatus.Error),
    SayPayMissingWebPageUrl(BillingStatus.Error),
    SayPayInterrupted(BillingStatus.Canceled),
}
