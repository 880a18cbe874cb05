/*
 * Resolves the billing country code for a session: a cached code is reused, otherwise billing
 * storage is queried and its answer cached on the session. Every failure comes back as a Result
 * failure, and non-canceled errors and thrown exceptions go through the session's reportError with
 * forceQuery.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient
import java.util.concurrent.CancellationException
import pellevan.shared.util.emptyString

/**
 * Returns the cached billing country code, or queries it from billing and caches it on the handler.
 */
internal class CountryCodeQuery(
    private val session: BillingRepository,
    private val forceQuery: Boolean,
) {
    suspend fun query(): Result<String> {
        val logTag = "queryCountryCode"
        val reason = "query country"

        try {
            // An empty cached code counts as missing, so it leads to a fresh query.
            session.countryCode?.takeIf { it.isNotEmpty() }?.let {
                return Result.success(it)
            }

            val billing = session.delegate.billingStorage
            val (billingResult, billingConfig) = billing.queryCountryCode()
            val context = "${logTag}, query country code"

            if (BillingClient.BillingResponseCode.OK != billingResult.responseCode) {
                val error = billingResult.toBillingError(context)
                // A canceled response is only logged at debug level and returned without being
                // reported.
                if (error.status != BillingStatus.Canceled) {
                    return Result.failure(session.reportError(error, logTag, reason, forceQuery).error!!)
                } else {
                    session.delegate.logger.logDebug("GoogleBilling", logTag, "error=$error operation=$reason")
                    return Result.failure(error)
                }
            }

            // A null config leaves the cache null, and the caller then gets an empty string.
            session.countryCode = billingConfig?.countryCode
            return Result.success(session.countryCode ?: emptyString)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            session.delegate.logger.logError("GoogleBilling", logTag, throwable = e)
            val error = BillingError("$logTag, exception: ${e.message}")
            return Result.failure(session.reportError(error, logTag, reason, forceQuery).error!!)
        }
    }
}
