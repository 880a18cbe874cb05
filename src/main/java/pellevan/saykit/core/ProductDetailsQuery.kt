/*
 * Builds a product details request for a collection of product ids and runs it on the given
 * BillingClient, suspending until the result arrives. Every id in one query is sent with the same
 * product type.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

internal class ProductDetailsQuery(
  private val client: BillingClient,
  private val productIds: Collection<String>,
  private val productKind: ProductType
) {

  suspend fun query(): ProductDetailsResult {
    val params = QueryProductDetailsParams.newBuilder()
      .setProductList(productIds.map { productId ->
        QueryProductDetailsParams.Product.newBuilder()
          .setProductId(productId)
          .setProductType(
            when (productKind) {
              // This maps our own enum onto the billing library's type strings. For example, ids
              // [a, b] with Subscription produce two entries, both SUBS.
              ProductType.InApp -> BillingClient.ProductType.INAPP
              ProductType.Subscription -> BillingClient.ProductType.SUBS
            }
          )
          .build()
      })
      .build()

    return client.queryProductDetails(params)
  }

}
