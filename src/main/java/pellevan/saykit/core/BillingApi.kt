/*
 * Wraps the store's BillingClient for BillingManager. The listener callbacks keep the connection
 * phase in a StateFlow that awaitConnected waits on. Callback-style store calls become suspend
 * functions by resuming a continuation from inside the callback. Purchase updates the store pushes
 * on its own go into a shared flow that BillingManager collects. The file-level suppression lets
 * queryCountryCode name kotlinx.coroutines' internal CancellableContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.GetBillingConfigParams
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
import kotlinx.coroutines.CancellableContinuationImpl
import pellevan.saykit.feature.purchase.data.db.model.DbProductInfo

/**
 * The store's billing client: connects it and turns its callbacks into suspend calls. The
 * purchases the store reports on its own (a flow's end, a purchase made elsewhere) come out of
 * [purchaseUpdates].
 */
class BillingApi(val coreServices: BillingDependencies) : BillingClientStateListener, PurchasesUpdatedListener, Stateful {
    /**
     * Starts Disconnected; the setup and disconnect callbacks below write it, and awaitConnected
     * waits for it to read Connected.
     */
    val connectionState = MutableStateFlow(BillingConnectionState.Disconnected)
    /**
     * tryEmit never blocks the store's callback thread. When 16 updates are waiting unconsumed it
     * returns false and that update is not delivered, and with no collector an update is not kept
     * at all.
     */
    val purchaseUpdates = MutableSharedFlow<PurchasesResult>(extraBufferCapacity = 16)

    /**
     * Built once, on first use; the listener is this object, so purchase updates the store starts
     * arrive in onPurchasesUpdated.
     */
    val client: BillingClient by lazy {
        BillingClient.newBuilder(coreServices.context).setListener(this).enablePendingPurchases().build()
    }

    /** Connects unless connected, then waits for the connection at most 10 s; false when it did not come. */
    suspend fun awaitConnected(): Boolean {
        BillingConnectJob(this).run()
        // first answers at once when already connected; a non-OK setup leaves the state
        // Disconnected, so the wait runs its full 10 s and answers false.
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
        // A null list from the store is sent on as empty.
        purchaseUpdates.tryEmit(PurchasesResult(result, purchases.orEmpty()))
    }

    suspend fun queryPurchases(query: ProductQuery): PurchasesResult = BillingConnectedLambda(this, query)(client) as PurchasesResult

    suspend fun queryProducts(productIds: Collection<String>, kind: ProductType): ProductDetailsResult =
        ProductDetailsQuery(client, productIds, kind).query()

    suspend fun queryProducts(productIds: Collection<String>, query: ProductQuery): ProductDetailsResult =
        queryProducts(productIds, if (query == ProductQuery.Subs) ProductType.Subscription else ProductType.InApp)

    /** The products' details, one query per product type (in-app first); started is when the fetch began, epoch ms. */
    suspend fun fetchProductDetails(products: List<DbProductInfo>, started: Long): List<ProductDetailsResult> {
        // partition puts subscriptions in the first list and every other type, consumable or not,
        // in the in-app batch. An empty batch is skipped, so 2 in-app products and no
        // subscriptions make one query and answer one result, and an empty list makes none.
        val (subscriptions, inApp) = products.partition { it.type == BillingProductType.Subscription }
        return listOf(inApp to ProductType.InApp, subscriptions to ProductType.Subscription)
            .filter { it.first.isNotEmpty() }
            .map { (batch, kind) -> queryProducts(batch.map { it.id }, kind) }
            .also { LogHelper.logDebug(coreServices.logger, "GoogleBillingApi", "fetchProductDetails", "took ${System.currentTimeMillis() - started} ms") }
    }

    /** The user's billing country as the store answers it (the config is null when it has none). */
    suspend fun queryCountryCode(): Pair<BillingResult, BillingConfig?> = suspendCancellableCoroutine { continuation ->
        @Suppress("UNCHECKED_CAST")
        client.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build(), BillingConfigListener(continuation as CancellableContinuationImpl<Any?>))
    }

    /** A subscription is bought through its offer (the first one when none is given). */
    fun launchFlow(activity: Activity, details: ProductDetails, offer: Offer?): BillingResult {
        // The token is the given offer's, else the product's first subscription offer; in-app
        // products have no subscription offers, so none is set.
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        (offer?.token ?: details.subscriptionOfferDetails?.firstOrNull()?.offerToken)?.let { product.setOfferToken(it) }
        // Must run on the main thread; BillingManager.run switches there before calling.
        return client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build())
    }

    suspend fun acknowledgePurchase(purchaseToken: String): BillingResult = suspendCancellableCoroutine { continuation ->
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()) {
            // The store's answer is passed on as is; a non-OK result is not turned into an
            // exception here.
            continuation.resume(it)
        }
    }

    /**
     * The token the store echoes back is dropped; only the result is answered.
     */
    suspend fun consumePurchase(purchaseToken: String): BillingResult = suspendCancellableCoroutine { continuation ->
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()) { result, _ ->
            continuation.resume(result)
        }
    }
}
