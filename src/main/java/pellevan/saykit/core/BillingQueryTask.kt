/*
 * Queries the purchases the store client holds on the I/O coroutine context the billing API
 * provides, packaged as a suspend function.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.withContext

/**
 * Implements the suspend function type, so an instance can be passed wherever a suspend
 * (BillingClient) -> PurchasesResult is expected.
 */
internal class BillingQueryTask(private val billingApi: BillingApi) : suspend (BillingClient) -> PurchasesResult {
    override suspend fun invoke(client: BillingClient): PurchasesResult {
        return withContext(billingApi.coreServices.coroutineContexts.io) {
            // Only in-app products are queried here; subscriptions are not part of the result.
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            )
        }
    }
}
