/*
 * Maps a ProductQuery to the billing library's product type and runs the suspending
 * queryPurchasesAsync extension, returning its PurchasesResult unchanged.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

internal class QueryPurchasesSuspend(
    private val client: BillingClient,
    private val productType: ProductQuery,
) {
    suspend operator fun invoke(): PurchasesResult {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(
                when (productType) {
                    ProductQuery.InApp -> BillingClient.ProductType.INAPP
                    ProductQuery.Subs -> BillingClient.ProductType.SUBS
                }
            )
            .build()
        return client.queryPurchasesAsync(params)
    }
}
