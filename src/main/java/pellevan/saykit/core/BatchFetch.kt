/*
 * Fetches product details for stored product records by passing them, with the start time, to the
 * host's billing storage.
 */
package pellevan.saykit.core

import com.android.billingclient.api.ProductDetailsResult
import pellevan.saykit.feature.purchase.data.db.model.DbProductInfo

internal class BatchFetch(
    private val host: BillingRepository,
    private val productDetails: List<DbProductInfo>,
    private val started: Long,
) {
    suspend fun fetch(): List<ProductDetailsResult> =
        host.services.billingStorage.fetchProductDetails(productDetails, started)
}
