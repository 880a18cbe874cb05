/*
 * Every public entry point runs as a job on a private IO scope and answers its callback with JSON
 * or an error object. Only one purchase flow at a time lives in the flow field, and it is swapped
 * only under the handling mutex through process. That same mutex, taken per purchase token,
 * serialises keep, so a token reported by two syncs is stored once. start must run first: it
 * subscribes to the store's updates, starts the pending collector and runs the first sync, which
 * completes readySource.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.Period
import java.time.ZoneOffset
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import pellevan.saykit.SayKit
import pellevan.saykit.feature.purchase.data.db.model.DbPendingPurchase
import pellevan.saykit.feature.purchase.data.db.model.DbProductInfo
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest
import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase

/**
 * The store-purchase jobs of the bridge. A paid purchase the store reports is found by the sync
 * (PurchaseSyncCoroutine), validated by the server, kept as waiting for the game (non-confirmed)
 * and announced through the non-confirmed-purchase callback; once the game accepts it, it is
 * consumed (a consumable, ConsumePurchaseSuspend) or acknowledged at the store, or, bought in the
 * web shop, confirmed there (ConfirmPurchaseCoroutine). A confirmation that fails is kept and
 * tried again by the next sync. Answers are JSON; a failed job answers {"error": status, "message": ...}.
 */
class BillingManager(val dependencies: BillingDependencies) : GooglePlayBilling {
    private val api get() = dependencies.billingApi
    private val repository get() = dependencies.billingRepository
    private val sayPay get() = dependencies.billingOperations as SayPayBilling
    /**
     * SupervisorJob keeps one failed job from cancelling the scope and the other jobs still
     * running in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + dependencies.coroutineContexts.io)
    /**
     * Set once by start, so a second start, even a concurrent one, returns without doing anything.
     */
    private val started = AtomicBoolean()

    internal val priceFormatter: PriceFormatterProvider = CurrencyFormatter()

    /** one purchase is handled at a time, so that a purchase the store reports twice is kept once */
    private val handling = Mutex()

    /** the purchase flow the game is waiting for, if any */
    @Volatile
    private var flow: PurchaseFlow? = null

    /** The first sync's result, once billing has started (PendingPurchaseCollector waits for it). */
    val readySource = CompletableDeferred<SyncResult>()

    /** True once the first sync has ended. */
    val ready = MutableStateFlow(false)

    /** When the subscription owned runs out, epoch seconds; 0 without one. Set by each sync. */
    @Volatile
    var subscriptionExpiration: Int = 0
        /**
         * Only updateSubscriptionExpiration writes it, at the end of each sync that gets that far.
         */
        private set

    /** With the web-shop parameters set, the web shop's purchases count too (owned products, purchased list). */
    val ownershipCheckEnabled get() = sayPay.cryptoState != null
    /**
     * The same test under a second name; getNonConfirmedProducts checks this one before listing
     * the web shop's purchases.
     */
    val extraEnabled get() = ownershipCheckEnabled

    /**
     * Read from the local config on every use, so start and connect see the current disableBilling
     * value.
     */
    private val enabled get() = !AppDependencies.localConfig.value.config.disableBilling

    /** Called at init when billing is on: handles what the store reports from now on, and syncs. */
    fun start() {
        // When billing is disabled, nothing is collected and this class never completes
        // readySource.
        if (!enabled || !started.compareAndSet(false, true)) return
        // Started undispatched so the collector is subscribed before start returns; the updates
        // flow keeps no replay, so an update emitted earlier would be lost.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { api.purchaseUpdates.collect { onPurchasesUpdated(it) } }
        val startMark = dependencies.currentDuration.value
        scope.launch { PendingPurchaseCollector(this@BillingManager, ready, startMark).collectPending() }
        scope.launch {
            // Any failure of the first sync is logged and stored as a failed SyncResult, so
            // whatever awaits readySource always gets an answer.
            readySource.complete(try { SyncResult(sync()) } catch (e: Exception) { log("start", e); SyncResult(e) })
        }
    }

    /** The first sync has ended: purchases left waiting for the game since an earlier launch are announced. */
    suspend fun handlePending(result: SyncResult, elapsed: Duration) {
        LogHelper.logDebug(dependencies.logger, "GoogleBilling", "ready", "after $elapsed, result=${result.value}")
        // Only a successful first sync with stored pending purchases fires the callback; a failed
        // sync or an empty pending list fires nothing.
        if (result.getOrNull() != null && repository.pending().isNotEmpty()) SayKit.Purchases.nonConfirmedPurchaseReceivedCallback?.invoke()
    }

    fun fetchProducts(productsJson: String?, callback: (String?) -> Unit) = job("fetchProducts", callback) {
        val infos = parseProducts(productsJson)
        // Stored first so later productType lookups for these ids find them; an unparsable or
        // empty list saves nothing.
        if (infos.isNotEmpty()) repository.saveProductTypes(infos)
        val result = FetchProductsLambda(infos.map { it.id }, this)()
        // A failed fetch is thrown, so job answers it as an error object.
        result.error?.let { throw it }
        @Suppress("UNCHECKED_CAST") val items = result.value as List<ItemInfo>
        // Ids of paid store purchases not waiting for the game; a product is marked owned when its
        // id is here.
        val owned = ownedPurchases().flatMap { it.products }.toSet()
        JsonArray().apply { items.forEach { add(productJson(it, it.id in owned)) } }
    }

    /**
     * Answers through the callback when the flow ends (see onPurchasesUpdated), or at once when it
     * cannot start. offer is the offer the purchase comes from (ProductOffer: its product, how it
     * is paid, where the game showed it), options what the game gives for it (InvokePurchase);
     * with both, placement and extra they go with the purchase's event.
     */
    fun purchaseProduct(
        productInfo: String?,
        options: String?,
        offer: String?,
        placement: String?,
        extra: String?,
        callback: (String?) -> Unit,
    ) = job("purchaseProduct", callback) {
        val offerModel = OfferViewModel(offer, dependencies.gson, dependencies.coroutineContexts, AppDependencies.appVersionWithSegment.value)
        OfferLoadCoroutine(offerModel).load()
        val productOffer = offerModel.stateFlow.value
        // Options that fail to parse become null instead of failing the purchase.
        val command = options?.let { runCatching { dependencies.gson.fromJson(it, InvokePurchase::class.java) }.getOrNull() }
        // The product from productInfo wins; otherwise the offer's typed product id is used, as
        // Consumable when the offer names no type.
        val info = parseProducts(productInfo).firstOrNull()
            ?: productOffer?.typedProductId?.productId?.let { DbProductInfo(it, productOffer.typedProductId.type ?: BillingProductType.Consumable) }
        try {
            info ?: throw BillingError(BillingStatus.InvalidParam, "no product id in $productInfo")
            // A web-shop payment answers at once with the shop's purchase record, and the store
            // flow below never starts for it.
            if (productOffer?.paymentOptions?.platform == PaymentPlatform.SayPay) return@job webShopPurchase(info, productOffer)
            launchPurchase(info, PurchaseFlow(info.id, placement, productOffer, command, extra, callback))
        } catch (e: BillingError) {
            // The result dialog is shown for the error first, then the error is rethrown so job
            // also sends it to the callback.
            showPurchaseResult(ApiResult(BillingParseError(BillingParseErrorCode.of(e.status), e.message)))
            throw e
        }
        // A launched store flow answers later, from onPurchasesUpdated; null keeps job from
        // calling back now.
        null
    }

    private suspend fun launchPurchase(info: DbProductInfo, newFlow: PurchaseFlow) {
        // Only one store flow may run, so a second purchase fails at once while one is waiting.
        if (flow != null) throw BillingError(BillingStatus.Error, "a purchase is in progress")
        connect()
        val kind = if (info.type == BillingProductType.Subscription) ProductType.Subscription else ProductType.InApp
        val product = api.queryProducts(listOf(info.id), kind).productDetailsList?.firstOrNull()
            ?: throw BillingError(BillingStatus.Unavailable, "${info.id} is not in the store")
        // Checked before anything is recorded, so a missing activity leaves no purchase request
        // behind.
        activity() ?: throw BillingError(BillingStatus.BillingUnavailable, "no activity to show the purchase on")
        repository.saveProductTypes(listOf(info))
        // details feeds chosenOffer and run; request is kept so a failed or cancelled flow can
        // delete it.
        newFlow.details = product
        newFlow.request = repository.addPurchaseRequest(info.id, info.type, newFlow.placement)
        // Installs newFlow as the current flow under the purchase lock before the store screen
        // opens, so updates arriving during the flow find it.
        suspendCoroutineUninterceptedOrReturn { process(newFlow, it) }
        // Opens the store screen on the main thread for newFlow and answers the store's launch
        // result.
        val result = suspendCoroutineUninterceptedOrReturn { PaymentFlowContinuation(this, it).apply { savedArg0 = newFlow }.let(::run) } as BillingResult
        // After a failed launch the flow is cleared and its request deleted, then the error is
        // thrown; after OK the flow stays until onPurchasesUpdated ends it.
        if (result.responseCode != BillingResponseCode.OK) {
            suspendCoroutineUninterceptedOrReturn { process(null, it) }
            repository.deletePurchaseRequest(newFlow.request!!)
            throw result.toBillingError("launch billing flow")
        }
    }

    /** A purchase the game asked to be paid in the web shop: the shop's page, then its result dialog. */
    private suspend fun webShopPurchase(info: DbProductInfo, offer: ProductOffer): JsonElement {
        // The product must be known to the repository's sync; otherwise the purchase is refused as
        // unavailable.
        val item = repository.syncPurchases(listOf(info.id)).data?.firstOrNull()
            ?: throw BillingError(BillingStatus.Unavailable, "${info.id} is not in the store")
        val outcome = sayPay.purchase(item, info.id, false, offer.metadata ?: OfferMetadata()).value
        // A cancel maps to a plain failure dialog; any other non-success carries its error into
        // the dialog when it is a Throwable.
        val result = when {
            outcome is PurchaseSuccess -> PurchaseSucceeded(true)
            (outcome as? BillingError)?.status == BillingStatus.Canceled -> PurchaseFailed()
            else -> PurchaseFailedWithError(outcome as? Throwable)
        }
        activity()?.let { PurchaseDialogHelper.showPurchaseResult(dependencies.dialogPresenter, it, result) }
        // Every non-success is rethrown after the dialog; an outcome that is not a Throwable
        // becomes a generic error.
        if (outcome !is PurchaseSuccess) throw outcome as? Throwable ?: BillingError(BillingStatus.Error, "no purchase")
        val details = outcome.details
        // The answer is the web-shop purchase as a SayPay record, with the shop's order id, token
        // and quantity.
        return recordJson(CacheKey(details.productId, item.type, details.orderId, details.purchaseToken, PurchasePlatform.SayPay, null, null, null, null, details.quantity))
    }

    /**
     * Takes key as the purchase flow under the purchase lock; answers the flow it replaced. This is
     * its compiled form: LockedStoreContinuation keeps key, the replaced flow (value) and the lock
     * across the wait for the lock.
     */
    fun process(key: Any?, continuation: Continuation<Any?>): Any? {
        // A continuation of this kind with the top bit of label set is a resumed call: the bit is
        // cleared and the same state reused. Anything else is a fresh call and gets a new state
        // holding key and the caller.
        val state = if (continuation is LockedStoreContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.apply { label -= Int.MIN_VALUE }
        } else {
            LockedStoreContinuation(this, continuation).also { it.key = key }
        }
        // Label 0 is the first entry: the lock is asked for, and if it has to wait the call
        // returns COROUTINE_SUSPENDED and is entered again later. On that re-entry a failed lock
        // result is rethrown.
        if (state.label == 0) {
            state.mutex = handling
            state.label = 1
            if (suspend { handling.lock() }.startCoroutineUninterceptedOrReturn(state) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        } else {
            (state.result as Result<*>).getOrThrow()
        }
        // The swap runs with the lock held, and the lock is released in finally. Example: with no
        // flow, process(newFlow) answers null and installs newFlow; a later process(null) answers
        // newFlow and clears it.
        try {
            state.value = flow
            flow = state.key as PurchaseFlow?
        } finally {
            state.mutex!!.unlock()
        }
        return state.value
    }

    /**
     * Opens the store's purchase screen (on the main thread) for the flow that the continuation's
     * savedArg0 holds; answers the store's result. This is its compiled form: PaymentFlowContinuation
     * keeps the flow across the switch to the main thread.
     */
    fun run(continuation: Continuation<Any?>): Any? {
        val state = continuation as PaymentFlowContinuation
        // A resumed call: the top bit is cleared and the stored result, the store's BillingResult,
        // is answered, or its failure rethrown.
        if (state.label and Int.MIN_VALUE != 0) {
            state.label -= Int.MIN_VALUE
            return (state.result as Result<*>).getOrThrow()
        }
        // launchPurchase fills savedArg0 with the flow before calling.
        val launch = state.savedArg0 as PurchaseFlow
        state.label = 1
        return suspend {
            // launchBillingFlow has to run on the main thread, and a missing activity fails there
            // with BillingUnavailable. details is non-null because launchPurchase sets it first.
            withContext(dependencies.coroutineContexts.main) {
                api.launchFlow(activity() ?: throw BillingError(BillingStatus.BillingUnavailable, "no activity"), launch.details!!, launch.chosenOffer())
            }
        }.startCoroutineUninterceptedOrReturn(state)
    }

    /**
     * Takes the purchase lock for state.key. This is its compiled form: state.request is the caller
     * waiting for the lock, resumed (through state.invokeSuspend) once the lock is free.
     */
    fun withPurchaseLock(state: PurchaseLockContinuation): Any? {
        // A resumed call answers its stored result or rethrows its failure.
        if (state.state and Int.MIN_VALUE != 0) return (state.lastResult as Result<*>).getOrThrow()
        @Suppress("UNCHECKED_CAST") val caller = state.request as Continuation<Any?>
        state.mutex = handling
        state.state = 1
        // The lock is taken with key as owner. If the lock is free, the call returns without
        // suspending. Otherwise the wrapper resumes the waiting caller with invokeSuspend's result
        // once the lock is granted. Asking again with an owner that already holds the lock throws
        // IllegalStateException.
        return suspend { handling.lock(state.key) }.startCoroutineUninterceptedOrReturn(
            Continuation(caller.context) { caller.resumeWith(runCatching { state.invokeSuspend(it) }) }
        )
    }

    private suspend fun <T> locked(key: Any, block: suspend () -> T): T {
        // Waits for the purchase lock owned by key; process uses the same mutex, so a flow swap
        // waits while a purchase is being kept, and the other way round.
        suspendCoroutineUninterceptedOrReturn<Any?> { caller ->
            withPurchaseLock(PurchaseLockContinuation(this).apply { this.key = key; request = caller })
        }
        // Released with the same owner in finally, so a failing block still frees the lock for the
        // next token.
        try {
            return block()
        } finally {
            handling.unlock(key)
        }
    }

    /** Syncs (under MutexLockContinuation), then answers the purchases; the result dialog shows as popupDisplayMode says (see DialogMode). */
    fun restoreProducts(popupDisplayMode: Int, callback: (String?) -> Unit) = job("restoreProducts", callback) {
        val result = try {
            MutexLockContinuation(this).resume()
            val keys = purchased()
            // Subscriptions go into one list and all other types into the other, for the restore
            // dialog.
            val (subscriptions, entitlements) = keys.partition { it.productType == BillingProductType.Subscription }
            PurchaseSyncResult(RestoredPurchases(entitlements, subscriptions), null) to keys
        } catch (e: BillingError) {
            // Only a BillingError reaches the dialog as a failed restore; any other exception
            // skips the dialog and goes straight to job's error handling.
            PurchaseSyncResult(null, e) to null
        }
        // The dialog appears only when there is an activity, and its outcome is only logged.
        activity()?.let { LogHelper.logDebug(dependencies.logger, "GoogleBilling", "restoreResult", "${dependencies.dialogPresenter.restoreResult(it, result.first, DialogMode.of(popupDisplayMode))}") }
        // With no keys, the stored error is thrown after the dialog, so the callback gets an error
        // object instead of a list.
        purchasesJson(result.second ?: throw result.first.error!!)
    }

    /** The sync as the restore runs it. */
    suspend fun synchronize(request: Any?) = sync()

    /**
     * Answers a JSON array of purchase records; a sync failure comes back as an error object.
     */
    fun getPurchasedProducts(callback: (String?) -> Unit) = job("getPurchasedProducts", callback) { purchasesJson(purchased()) }

    /** The store's paid purchases (and, with the web shop on, the web shop's), as PurchaseSyncTask lists them. */
    private suspend fun purchased(): List<CacheKey> {
        // The task runs in a child scope of this job, so its work is cancelled along with the job.
        val result = coroutineScope { PurchaseSyncTask(this@BillingManager).run(this) }
        result.error?.let { throw it }
        @Suppress("UNCHECKED_CAST") return result.data as List<CacheKey>
    }

    /** The store's purchases waiting for the game, and with the web shop on the web shop's not confirmed yet (as last checked). */
    fun getNonConfirmedProducts(callback: (String?) -> Unit) = job("getNonConfirmedProducts", callback) {
        val store = repository.pending().map { pendingKey(it) }
        // The web shop is asked only when its parameters are set; the repository's stored store
        // entries come first in the answer.
        val web = if (extraEnabled) dependencies.billingOperations.fetchTransactions().map { webKey(it) } else emptyList()
        purchasesJson(store + web)
    }

    /** Answers where a product stands: Purchased (confirmed), NotConfirmed, Pending (not paid yet) or NotOwned. */
    fun checkInAppProduct(json: String?, callback: (String?) -> Unit) = job("checkInAppProduct", callback) {
        // A missing or blank id fails with InvalidParam before the store is asked.
        val productId = parseProducts(json).firstOrNull()?.id
            ?: throw BillingError(BillingStatus.InvalidParam, "no product id in $json")
        // Only the first store purchase, from either query, that contains the id is judged.
        val purchase = storePurchases().firstOrNull { productId in it.products }
        // Order matters: an unpaid purchase reads Pending, then a paid one still waiting for the
        // game reads NotConfirmed before Purchased, and any other state reads NotOwned. Example: a
        // PURCHASED purchase whose token is still pending gives NotConfirmed.
        val status = when {
            purchase == null -> "NotOwned"
            purchase.purchaseState == Purchase.PurchaseState.PENDING -> "Pending"
            repository.pending(purchase.purchaseToken) != null -> "NotConfirmed"
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED -> "Purchased"
            else -> "NotOwned"
        }
        JsonObject().apply {
            addProperty("productId", productId)
            addProperty("status", status)
        }
    }

    fun trackInAppOffer(place: String, extra: String?) = dependencies.eventLogger.track("iap_offer", extra1 = place, extra2 = extra)

    /**
     * The game has granted a non-confirmed purchase (one of getNonConfirmedProducts' entries, or
     * {"purchaseToken"} or {"productId"}): it is confirmed where it was paid, and its revenue reported.
     */
    fun acceptProduct(json: String?) = job("acceptProduct", null) {
        // Unparsable JSON, or a record with neither productId nor purchaseToken, fails with
        // InvalidParam.
        val record = json?.let { runCatching { dependencies.gson.fromJson(it, PurchaseRecord::class.java) }.getOrNull() }
            ?.takeIf { it.productId != null || it.purchaseToken != null }
            ?: throw BillingError(BillingStatus.InvalidParam, "no purchase in $json")
        val key = PurchaseMapper.toRecord(record)
        // A web-shop purchase is confirmed in the shop alone; its failure is rethrown and success
        // answers nothing.
        if (key.platform == PurchasePlatform.SayPay) {
            val productId = key.productId ?: throw BillingError(BillingStatus.InvalidParam, "no product id in $json")
            (ConfirmPurchaseCoroutine(sayPay, productId, key, "accept").confirm().value as? Throwable)?.let { throw it }
            return@job null
        }
        // Matched by token; without a token, the first pending purchase of that product is taken.
        val pending = repository.pending().firstOrNull { it.purchaseToken == key.purchaseToken || (key.purchaseToken == null && it.productId == key.productId) }
            ?: throw BillingError(BillingStatus.NotOwned, "no non-confirmed purchase for $json")
        // Removed before confirming, so the purchase is no longer offered to the game whatever
        // happens next.
        repository.removePending(pending.purchaseToken)
        // No store connection counts as unconfirmed without trying. Consumables are consumed;
        // every other type is confirmed through the repository and must answer OK.
        val confirmed = api.awaitConnected() && if (repository.productType(pending.productId) == BillingProductType.Consumable) {
            ConsumePurchaseSuspend(repository, "acceptProduct", pending.productId, "accept")().value == true
        } else {
            repository.confirm(pending.purchaseToken, pending.productId).responseCode == BillingResponseCode.OK
        }
        if (confirmed) {
            // The price comes from the product's item, and a missing item or price gives 0.
            // Example: 4990000 micros is reported as 4.99.
            val price = (repository.syncPurchases(listOf(pending.productId)).data?.firstOrNull()?.parent as? ItemPrice)?.priceMicros ?: 0
            PurchaseRevenueTracker().reportPurchaseRevenue(price / 1e6)
        } else {
            // Recorded so the next sync's ProcessConfirmationsJob tries the confirmation again.
            repository.addFailedConfirmation(pending.purchaseToken)
        }
        null
    }

    /** Failed confirmations tidied, then the store's purchases synced; each paid one found valid is kept. */
    suspend fun sync(): List<Pair<PurchaseDetails, ItemInfo>> {
        // Fails early with BillingUnavailable when billing is off or the store cannot be reached
        // within 10 s.
        connect()
        // Earlier failed confirmations are retried before any new purchases are looked at.
        ProcessConfirmationsJob(this)()
        val result = PurchaseSyncCoroutine(repository, "sync", "sync").sync()
        (result.value as? Throwable)?.let { throw it }
        @Suppress("UNCHECKED_CAST") val records = result.value as List<Pair<PurchaseDetails, ItemInfo>>
        // Each purchase is kept under a lock owned by its token, so two syncs running together, as
        // at start and on a store update, store and announce it once.
        records.forEach { (purchase, _) -> locked(purchase.purchaseToken) { keep(purchase) } }
        // Reached only after every purchase is kept; a failure above skips it and leaves the
        // previous expiration.
        updateSubscriptionExpiration()
        // Answers every valid record found, including ones that were already waiting for the game.
        return records
    }

    private suspend fun storePurchases(): List<Purchase> = ProductQuery.entries.flatMap { storePurchases(it) }

    private suspend fun storePurchases(query: ProductQuery): List<Purchase> {
        connect()
        val (result, purchases) = api.queryPurchases(query)
        // A non-OK answer becomes a BillingError that names the query's label.
        if (result.responseCode != BillingResponseCode.OK) throw result.toBillingError("query purchases ${query.label}")
        return purchases
    }

    /** The paid purchases that are confirmed or that the game has not been told of yet. */
    private suspend fun ownedPurchases() = ProductQuery.entries.flatMap { ownedPurchases(it) }

    internal suspend fun ownedPurchases(query: ProductQuery) = storePurchases(query).filter {
        // Unpaid purchases and those still waiting for the game are left out.
        it.purchaseState == Purchase.PurchaseState.PURCHASED && repository.pending(it.purchaseToken) == null
    }

    private suspend fun connect() {
        if (!enabled) throw BillingError(BillingStatus.BillingUnavailable, "billing is disabled")
        if (!api.awaitConnected()) throw BillingError(BillingStatus.BillingUnavailable, "no connection to the store")
    }

    private suspend fun onPurchasesUpdated(update: PurchasesResult) {
        // Read once, so the rest of this update works with the flow that was current when it
        // arrived.
        val current = flow
        // A failed update with no flow is ignored. With a flow, the flow is cleared, its request
        // deleted and the error shown, and the game's callback gets the error object.
        if (update.billingResult.responseCode != BillingResponseCode.OK) {
            if (current == null) return
            suspendCoroutineUninterceptedOrReturn { process(null, it) }
            current.request?.let { repository.deletePurchaseRequest(it) }
            val error = update.billingResult.toBillingError("purchase ${current.productId}")
            showPurchaseResult(ApiResult(BillingParseError(BillingParseErrorCode.of(error.status), error.message)))
            current.callback(errorJson(error).toString())
            return
        }
        // A failed sync is logged and treated as keeping nothing, so validity below rests on the
        // pending list alone.
        val kept = try {
            sync()
        } catch (e: Exception) {
            log("onPurchasesUpdated", e)
            emptyList()
        }
        // Only purchases of the current flow's product answer the flow; the sync has already kept
        // the rest.
        for (purchase in update.purchasesList) {
            if (current == null || current.productId !in purchase.products) continue
            // The flow is cleared before the answer, so a new purchase can start.
            suspendCoroutineUninterceptedOrReturn { process(null, it) }
            // Valid when this sync kept it, or when an earlier one left it waiting for the game.
            val valid = kept.any { it.first.purchaseToken == purchase.purchaseToken } || repository.pending(purchase.purchaseToken) != null
            showPurchaseResult(if (valid) ApiResult(purchase) else ApiResult(BillingParseError(BillingParseErrorCode.InvalidSignature, null)))
            // A valid purchase answers its record with its store state; otherwise the callback
            // gets a validation error object.
            current.callback(
                if (valid) recordJson(storeKey(purchase, current.placement)).apply { addProperty("status", purchaseState(purchase)) }.toString()
                else errorJson(BillingError(BillingStatus.Error, "the purchase did not pass validation")).toString()
            )
        }
    }

    /**
     * A valid paid purchase not yet waiting for the game, nor failed at its confirmation, is kept
     * for the game, tracked once (with the flow's offer when it is the flow's), and announced.
     */
    private suspend fun keep(purchase: PurchaseDetails) {
        val token = purchase.purchaseToken
        // Already waiting for the game, so there is nothing to store or announce again.
        if (repository.pending(token) != null) return
        // A purchase whose confirmation failed is left to ProcessConfirmationsJob and not offered
        // to the game again.
        if (FailedConfirmationQuery(repository, token).query() != null) return
        repository.addPending(purchase)
        // The event goes out only when markTracked answers true for this token.
        if (repository.markTracked(token)) {
            val offer = flow?.takeIf { it.productId == purchase.productId }
            // param1 is the game's cost, or 0, and the tag joins the parts that are present.
            // Example: placement shop, no origin, a currency named coins and no extra give
            // shop,coins. Without a matching flow the tag is null.
            dependencies.eventLogger.track(
                "iap_purchase", param1 = offer?.command?.cost?.toLong() ?: 0, extra1 = purchase.productId, extra2 = purchase.orderId,
                tag = offer?.let { listOfNotNull(it.placement, it.offer?.metadata?.origin, it.command?.currencyType?.name, it.extra).joinToString(",") },
            )
        }
        // The game is told each time a purchase is newly kept.
        SayKit.Purchases.nonConfirmedPurchaseReceivedCallback?.invoke()
    }

    /** The end of the current period of the latest paid subscription, by its product's billing period. */
    private suspend fun updateSubscriptionExpiration() {
        // Only paid subscriptions count.
        val subscriptions = api.queryPurchases(ProductQuery.Subs).purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // The latest purchase by purchase time decides; with none, the expiration is 0.
        val latest = subscriptions.maxByOrNull { it.purchaseTime }
        subscriptionExpiration = if (latest == null) 0 else {
            val product = api.queryProducts(latest.products, ProductQuery.Subs).productDetailsList?.firstOrNull()
            // The first offer's first pricing phase gives the ISO-8601 period; without one, a
            // month (P1M) is assumed.
            val period = Period.parse(product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod ?: "P1M")
            val now = Instant.now()
            var end = Instant.ofEpochMilli(latest.purchaseTime).atOffset(ZoneOffset.UTC)
            // Steps from the purchase time by whole periods to the first end after now. Example:
            // bought at day 0 with P7D and now at day 16 gives 7, 14, then 21, so day 21.
            while (!end.toInstant().isAfter(now)) end = end.plus(period)
            end.toEpochSecond().toInt()
        }
    }

    /** No result but the web shop's page goes anywhere yet (ResultDispatcher hands those to the web shop). */
    fun handleResult(value: AbstractState) = LogHelper.logDebug(dependencies.logger, "GoogleBilling", "handleResult", "result=$value")

    private fun activity() = dependencies.activityRegistry.activityReference?.get()

    private suspend fun showPurchaseResult(result: ApiResult) {
        activity()?.let { LogHelper.logDebug(dependencies.logger, "GoogleBilling", "purchaseResult", "${dependencies.dialogPresenter.purchaseResult(it, result)}") }
    }

    /** Runs a job; its answer (or its error) goes to the callback as JSON. */
    private fun job(name: String, callback: ((String?) -> Unit)?, block: suspend () -> JsonElement?) = scope.launch {
        // Cancellation is rethrown, so cancelling the scope stops the job. A BillingError is
        // logged and answered with its status. Any other exception is also reported as a crash and
        // answered with status Error.
        val answer = try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: BillingError) {
            log(name, e)
            errorJson(e)
        } catch (e: Exception) {
            log(name, e)
            dependencies.crashReporter.report(e)
            errorJson(BillingError(BillingStatus.Error, e.message))
        }
        // A null answer sends nothing, as for a launched purchase; a null callback, as for
        // acceptProduct, drops the answer.
        if (answer != null) callback?.invoke(answer.toString())
    }

    private fun log(name: String, error: Throwable) =
        LogHelper.logError(dependencies.logger, "GoogleBilling", name, error.toString(), null)

    /**
     * Null or unparsable JSON gives an empty list.
     */
    private fun parseProducts(json: String?): List<DbProductInfo> {
        val element = json?.let { runCatching { JsonParser.parseString(it) }.getOrNull() } ?: return emptyList()
        val items = if (element.isJsonArray) element.asJsonArray.toList() else listOf(element)
        return items.mapNotNull { item ->
            val obj = item.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
            // Items that are not objects, or have no non-blank productId, are skipped.
            val id = obj.get("productId")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val typeName = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            // Matches BillingProductType names in any case and defaults to Consumable. Example:
            // [{"productId":"a","type":"subscription"},{"type":"x"}] gives one entry, a as
            // Subscription.
            val type = BillingProductType.values().firstOrNull { it.name.equals(typeName, ignoreCase = true) } ?: BillingProductType.Consumable
            DbProductInfo(id, type)
        }
    }

    private fun productJson(item: ItemInfo, ownedAtStore: Boolean) = JsonObject().apply {
        val price = item.parent as ItemPrice
        addProperty("productId", item.id)
        addProperty("type", item.type?.name)
        addProperty("title", item.name)
        addProperty("description", (item as? SingleItem)?.description)
        addProperty("price", price.priceString)
        addProperty("priceMicros", price.priceMicros)
        addProperty("currency", price.currencyCode)
        price.period?.let { addProperty("period", it) }
        // Owned when a paid store purchase not waiting for the game exists for it, or when the
        // item itself says so.
        addProperty("owned", ownedAtStore || (item as? SingleItem)?.isOwned == true)
    }

    private fun purchasesJson(keys: List<CacheKey>) = JsonArray().apply { keys.forEach { add(recordJson(it)) } }

    /** A purchase as the game is told of it: PurchaseMapper's record of it. */
    private fun recordJson(key: CacheKey) = dependencies.gson.toJsonTree(PurchaseMapper.toPurchase(key)).asJsonObject

    /**
     * Uses the purchase's first product id and that product's stored type; placement is the
     * flow's, for the game's answer.
     */
    private suspend fun storeKey(purchase: Purchase, placement: String?) = CacheKey(
        purchase.products.first(), repository.productType(purchase.products.first()), purchase.orderId, purchase.purchaseToken,
        PurchasePlatform.Platform, purchase.originalJson, purchase.signature, placement, purchase.packageName, purchase.quantity,
    )

    /**
     * Pending records carry no placement or package name and count as quantity 1.
     */
    private suspend fun pendingKey(pending: DbPendingPurchase) = CacheKey(
        pending.productId, repository.productType(pending.productId), pending.orderId, pending.purchaseToken,
        PurchasePlatform.Platform, pending.originalJson, pending.signature, null, null, 1,
    )

    /**
     * The shop's paymentId goes in the slot where storeKey puts the placement; quantity is 1.
     */
    private fun webKey(purchase: DbSayPayPurchase) = CacheKey(
        purchase.productId, purchase.productType, purchase.orderId, purchase.purchaseToken,
        PurchasePlatform.SayPay, null, null, purchase.paymentId, null, 1,
    )

    private fun errorJson(error: BillingError) = JsonObject().apply {
        addProperty("error", error.status.name)
        addProperty("message", error.message)
    }

    /**
     * The purchase flow the game is waiting for: its product, what went with it (placement, offer,
     * options, extra), and once launched the store's product and the request kept for it.
     */
    private class PurchaseFlow(
        val productId: String,
        val placement: String?,
        val offer: ProductOffer?,
        val command: InvokePurchase?,
        val extra: String?,
        val callback: (String?) -> Unit,
    ) {
        /**
         * Set by launchPurchase before the store screen opens; run and chosenOffer rely on it.
         */
        var details: ProductDetails? = null
        var request: DbPurchaseRequest? = null

        /** A subscription's offer: the one the game's offer names, else the first. */
        fun chosenOffer(): Offer? {
            // Each store offer is priced by its last pricing phase, and it is marked as having a
            // free phase when any of its phases costs 0 micros.
            val offers = details?.subscriptionOfferDetails.orEmpty().map {
                val phases = it.pricingPhases.pricingPhaseList
                val phase = phases.last()
                Offer(it.offerId, it.offerToken, phases.any { p -> p.priceAmountMicros == 0L }, phase.billingPeriod,
                    ItemPrice(phase.formattedPrice, phase.priceAmountMicros, phase.priceCurrencyCode, phase.billingPeriod))
            }
            // Picks the offer whose non-null id equals the game offer's offerId, else the first
            // one; an in-app product has no offers, so this gives null.
            return offers.firstOrNull { it.offerId != null && it.offerId == offer?.paymentOptions?.offerId } ?: offers.firstOrNull()
        }
    }

    companion object {
        /** How the store's purchase state reads in the answers: Purchased, Pending or Unknown. */
        fun purchaseState(purchase: Purchase): String = when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> "Purchased"
            Purchase.PurchaseState.PENDING -> "Pending"
            else -> "Unknown"
        }
    }
}

/** The store's paid purchases not waiting for the game, each with its product as an item (PurchaseSyncTask's store part). */
internal suspend fun loadStoreItems(manager: BillingManager): ListResult<Pair<PurchaseDetails, ItemInfo>> = try {
    val repository = manager.dependencies.billingRepository
    ListResult(ProductQuery.entries.flatMap { query ->
        val owned = manager.ownedPurchases(query)
        val ids = owned.map { it.products.first() }
        val types = repository.getProductsByIds(ids).associate { it.id to it.type }
        // The store is asked only when there are ids, and products that toProductInfo does not map
        // are dropped.
        val items = if (ids.isEmpty()) emptyList() else manager.dependencies.billingApi.queryProducts(ids, query).productDetailsList.orEmpty()
            .mapNotNull { it.toProductInfo(types[it.productId], query) }
        // A purchase is paired with its product when the store returned that product; a purchase
        // without one is left out.
        owned.mapNotNull { purchase ->
            items.firstOrNull { it.id == purchase.products.first() }?.let { item ->
                PurchaseDetails(PurchaseStore.Google, purchase.products.first(), purchase.purchaseToken, purchase.orderId,
                    purchase.originalJson, purchase.signature, null, purchase.quantity, repository.countryCode) to item
            }
        }
    }, null)
} catch (e: BillingError) {
    // Only a BillingError becomes a failed list; any other exception propagates.
    ListResult(null, e)
}

/** The web shop's confirmed purchases (restored through FetchProductDetails): PurchaseSyncTask's web-shop part. */
internal suspend fun loadExtraPurchases(manager: BillingManager): ListResult<DbSayPayPurchase> {
    // A Throwable value is the fetch's failure; any other value is taken as the purchases list.
    val result = FetchProductDetails(manager).fetch().value
    @Suppress("UNCHECKED_CAST")
    return if (result is Throwable) ListResult(null, result) else ListResult(result as List<DbSayPayPurchase>, null)
}
