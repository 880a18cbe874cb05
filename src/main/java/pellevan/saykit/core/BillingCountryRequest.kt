/*
 * Runs the country-code query with the caller's forceQuery flag and hands its Result back
 * unchanged; valueOrNull is a thin alias of getOrNull for such results.
 */
package pellevan.saykit.core

/**
 * The billing country as the store answers it (CountryCodeQuery on the billing's repository, the
 * answer kept there); with forceQuery a failure also goes to the error reporter.
 */
internal class BillingCountryRequest(private val billing: GooglePlayBillingImpl, private val forceQuery: Boolean) {
    suspend fun run(): Result<String> = CountryCodeQuery(billing.dependencies.billingRepository, forceQuery).query()
}

/** The value, or null for a failure. */
internal fun <T> Result<T>.valueOrNull(): T? = getOrNull()
