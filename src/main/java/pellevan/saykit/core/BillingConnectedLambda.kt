package pellevan.saykit.core

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.withContext

internal class BillingConnectedLambda(
    private val owner: BillingConnection,
    private val purchaseRequest: ProductQuery,
) {
    suspend operator fun invoke(billingClient: BillingClient): Any? {
        // Runs the purchase query on the dependency dispatcher.
        return withContext(owner.dependencies.getCoroutineContexts().default) {
            QueryPurchasesSuspend(billingClient, purchaseRequest)()
        }
    }
}
