/*
 * Given a BillingClient, it returns the untyped result of running QueryPurchasesSuspend for the
 * stored ProductQuery, so callers must cast the Any? themselves.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.withContext

internal class BillingConnectedLambda(
    private val owner: BillingApi,
    private val purchaseRequest: ProductQuery,
) {
    suspend operator fun invoke(billingClient: BillingClient): Any? {
        // Runs the purchase query on the dependency dispatcher.
        return withContext(owner.coreServices.coroutineContexts.default) {
            QueryPurchasesSuspend(billingClient, purchaseRequest)()
        }
    }
}
