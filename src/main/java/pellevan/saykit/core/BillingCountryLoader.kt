/*
 * A failed query and an empty answer both come out as null here.
 */
package pellevan.saykit.core

/** Asks the store for the billing country (CountryCodeQuery, the answer kept on the repository); null when it gives none. */
class BillingCountryLoader(private val owner: StateHolder) {
    suspend fun run(): String? = CountryCodeQuery(owner.repository, false).query().getOrNull()?.ifEmpty { null }
}
