package pellevan.saykit.core

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The store's billing client: connects it and turns its callbacks into suspend calls. The
 * purchases the store reports on its own (a flow's end, a purchase made elsewhere) come out of
 * [purchaseUpdates].
 */
class BillingApi(val coreServices: BillingDependencies) : BillingClientStateListener, PurchasesUpdatedListener {
    val connectionState = MutableStateFlow(BillingConnectionState.Disconnected)
    val purchaseUpdates = MutableSharedFlow<PurchasesResult>(extraBufferCapacity = 16)

    val client: BillingClient by lazy {
        BillingClient.newBuilder(coreServices.context).setListener(this).enablePendingPurchases().build()
    }

    /** Connects unless connected, then waits for the connection at most 10 s; false when it did not come. */
    suspend fun awaitConnected(): Boolean {
        BillingConnectJob(this).run()
        return withTimeoutOrNull(10.seconds) { connectionState.first { it == BillingConnectionState.Connected } } != null
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        LogHelper.logDebug(coreServices.logger, "GoogleBillingApi", "onBillingSetupFinished", "$result")
        connectionState.value = if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            BillingConnectionState.Connected
        } else {
            BillingConnectionState.Disconnected
        }
    }

    override fun onBillingServiceDisconnected() {
        connectionState.value = BillingConnectionState.Disconnected
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        purchaseUpdates.tryEmit(PurchasesResult(result, purchases.orEmpty()))
    }

    suspend fun queryPurchases(query: ProductQuery): PurchasesResult = QueryPurchasesSuspend(client, query)()

    suspend fun queryProducts(productIds: Collection<String>, kind: ProductType): ProductDetailsResult =
        ProductDetailsQuery(client, productIds, kind).query()

    fun launchFlow(activity: Activity, details: ProductDetails): BillingResult {
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        return client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build())
    }

    suspend fun acknowledgePurchase(purchaseToken: String): BillingResult = suspendCancellableCoroutine { continuation ->
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()) {
            continuation.resume(it)
        }
    }

    suspend fun consumePurchase(purchaseToken: String): BillingResult = suspendCancellableCoroutine { continuation ->
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()) { result, _ ->
            continuation.resume(result)
        }
    }
}
