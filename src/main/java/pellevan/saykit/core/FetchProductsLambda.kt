/*
 * Fetches product details for the given ids and, when ownership checking is on, marks as owned the
 * ids returned by querySupportedProducts. An empty id list is reported and yields an InvalidParam
 * error without fetching. The fetch result comes back unchanged unless it holds a non-empty list
 * and the query returns a non-empty id list.
 */
package pellevan.saykit.core

import kotlinx.coroutines.withContext
import pellevan.shared.util.emptyString

class FetchProductsLambda(
    private val productIds: List<String>,
    private val repository: BillingManager,
) {
    suspend operator fun invoke(): ApiResult {
        return if (productIds.isEmpty()) {
            repository.dependencies.errorReporter
                .report("Product ids are null or blank", "fetch", "fetch", null)
            ApiResult(BillingError(BillingStatus.InvalidParam, null))
        } else {
            val result = repository.dependencies.billingRepository.fetchProducts(productIds)
            // The ownership pass is skipped when getOrNull yields null or an empty collection.
            if (repository.ownershipCheckEnabled && !(result.getOrNull() as Collection<*>?).isNullOrEmpty()) {
                val ownProductIds = result.getOrNull() as List<ItemInfo>? ?: emptyList()
                val billingRepository = repository.dependencies.billingRepository
                val countryCode = withContext(
                    billingRepository.dependencies.coroutineContexts.default
                ) {
                    // A missing country code falls back to emptyString, so the supported-products
                    // query still runs.
                    CountryCodeQuery(billingRepository, true).query()
                }.getOrNull() as String? ?: emptyString
                val queryResult = (repository.dependencies.billingOperations as SayPayBilling)
                    .querySupportedProducts(ownProductIds.map { it.id }, countryCode, "fetch")
                val ownedProductIds = queryResult.getOrNull() as List<String>?
                if (ownedProductIds != null && ownedProductIds.isNotEmpty()) {
                    val value = result.value
                    // A BillingError value is wrapped again unchanged instead of being marked.
                    if (value !is BillingError) {
                        ApiResult(markOwned(ownedProductIds, value as List<ItemInfo>))
                    } else {
                        ApiResult(value)
                    }
                } else {
                    result
                }
            } else {
                result
            }
        }
    }

    companion object {
        /**
         * Rebuilds each SingleItem or BundleItem with isOwned replaced by membership in
         * ownedProductIds, so an item absent from the list becomes not owned; other item types
         * pass through. For example, items a and b with owned ids [b] yield a not owned and b
         * owned.
         */
        private fun markOwned(ownedProductIds: List<String>, items: List<ItemInfo>): List<ItemInfo> {
            return items.map { item ->
                val isOwned = ownedProductIds.contains(item.id)
                when (item) {
                    is SingleItem -> SingleItem(item.id, item.productType, item.title, item.description, item.pricing, isOwned)
                    is BundleItem -> BundleItem(item.id, item.title, item.description, item.pricing, isOwned, item.label, item.contents)
                    else -> item
                }
            }
        }
    }
}
