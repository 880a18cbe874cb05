package pellevan.saykit.core

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.withContext

internal class BillingConnectedLambda(
    private val owner: BillingConnection,
    private val purchaseRequest: ProductQuery,
) {
    suspend operator fun invoke(billingClient: BillingClient): Any? {
        // Runs the purchase query on the dependency dispatcher; the cast assumes a
        // CoroutineContextsImpl and throws otherwise.
        return withContext((owner.dependencies.getCoroutineContexts() as CoroutineContextsImpl).dispatcher.value) {
            QueryPurchasesSuspend(billingClient, purchaseRequest)()
        }
    }
}
