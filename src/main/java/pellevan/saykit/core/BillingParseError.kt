package pellevan.saykit.core

/** A purchase that ended without a granted product, by the kind of failure the user is told. */
class BillingParseError(val code: BillingParseErrorCode, message: String?) : Exception(message)
