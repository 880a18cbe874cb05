package pellevan.saykit.core

import com.android.billingclient.api.BillingClient.BillingResponseCode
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
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import pellevan.saykit.SayKit
import pellevan.saykit.feature.purchase.data.db.model.DbPendingPurchase
import pellevan.saykit.feature.purchase.data.db.model.DbProductInfo
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest

/**
 * The store-purchase jobs of the bridge. A paid purchase the store reports is validated by the
 * server, kept as waiting for the game (non-confirmed) and announced through the
 * non-confirmed-purchase callback; once the game accepts it, it is consumed (a consumable) or
 * acknowledged at the store. A confirmation that fails is kept and tried again on the next sync.
 * Answers are JSON; a failed job answers {"error": status, "message": ...}.
 */
class BillingManager(val dependencies: BillingDependencies) {
    private val api get() = dependencies.billingApi
    private val repository get() = dependencies.billingRepository
    private val scope = CoroutineScope(SupervisorJob() + dependencies.coroutineContexts.io)
    private val started = AtomicBoolean()

    private val priceFormatter: PriceFormatterProvider = CurrencyFormatter()

    /** the details of the products fetched, by id: a purchase flow needs them */
    private val details = ConcurrentHashMap<String, ProductDetails>()

    /** one purchase is handled at a time, so that a purchase the store reports twice is kept once */
    private val handling = Mutex()

    /** the purchase flow the game is waiting for, if any */
    @Volatile
    private var flow: PurchaseFlow? = null

    /** When the subscription owned runs out, epoch seconds; 0 without one. Set by each sync. */
    @Volatile
    var subscriptionExpiration: Int = 0
        private set

    private val enabled get() = !AppDependencies.localConfig.value.config.disableBilling

    /** Called at init when billing is on: handles what the store reports from now on, and syncs. */
    fun start() {
        if (!enabled || !started.compareAndSet(false, true)) return
        scope.launch(start = CoroutineStart.UNDISPATCHED) { api.purchaseUpdates.collect { onPurchasesUpdated(it) } }
        scope.launch { runCatching { sync() }.onFailure { log("start", it) } }
    }

    fun fetchProducts(productsJson: String?, callback: (String?) -> Unit) = job("fetchProducts", callback) {
        val infos = parseProducts(productsJson)
        if (infos.isEmpty()) throw BillingError(BillingStatus.InvalidParam, "Product ids are null or blank")
        repository.saveProductTypes(infos)
        val fetched = fetch(infos)
        val owned = ownedPurchases().flatMap { it.products }.toSet()
        JsonArray().apply {
            fetched.forEach { product -> add(productJson(product, infos.first { it.id == product.productId }.type, product.productId in owned)) }
        }
    }

    /** Answers through the callback when the flow ends (see onPurchasesUpdated), or at once when it cannot start. */
    fun purchaseProduct(productInfo: String?, placement: String?, callback: (String?) -> Unit) = job("purchaseProduct", callback) {
        try {
            launchPurchase(productInfo, placement, callback)
        } catch (e: BillingError) {
            showPurchaseResult(ApiResult(BillingParseError(BillingParseErrorCode.of(e.status), e.message)))
            throw e
        }
        null
    }

    private suspend fun launchPurchase(productInfo: String?, placement: String?, callback: (String?) -> Unit) {
        val info = parseProducts(productInfo).firstOrNull()
            ?: throw BillingError(BillingStatus.InvalidParam, "no product id in $productInfo")
        if (flow != null) throw BillingError(BillingStatus.Error, "a purchase is in progress")
        val product = details[info.id] ?: fetch(listOf(info)).firstOrNull()
            ?: throw BillingError(BillingStatus.Unavailable, "${info.id} is not in the store")
        val activity = activity()
            ?: throw BillingError(BillingStatus.BillingUnavailable, "no activity to show the purchase on")
        repository.saveProductTypes(listOf(info))
        val request = repository.addPurchaseRequest(info.id, info.type, placement)
        flow = PurchaseFlow(info.id, request, callback)
        val result = withContext(dependencies.coroutineContexts.main) { api.launchFlow(activity, product) }
        if (result.responseCode != BillingResponseCode.OK) {
            flow = null
            repository.deletePurchaseRequest(request)
            throw result.toBillingError("launch billing flow")
        }
    }

    /** Syncs, then answers the purchases; the result dialog shows as popupDisplayMode says (see DialogMode). */
    fun restoreProducts(popupDisplayMode: Int, callback: (String?) -> Unit) = job("restoreProducts", callback) {
        val result = try {
            val purchases = sync()
            val (subscriptions, entitlements) = purchases.partition { repository.productType(it.products.first()) == BillingProductType.Subscription }
            PurchaseSyncResult(RestoredPurchases(entitlements, subscriptions), null) to purchases
        } catch (e: BillingError) {
            PurchaseSyncResult(null, e) to null
        }
        activity()?.let { dependencies.dialogPresenter.restoreResult(it, result.first, DialogMode.of(popupDisplayMode)) }
        purchasedJson(result.second ?: throw result.first.error!!)
    }

    fun getPurchasedProducts(callback: (String?) -> Unit) = job("getPurchasedProducts", callback) { purchasedJson(ownedPurchases()) }

    fun getNonConfirmedProducts(callback: (String?) -> Unit) = job("getNonConfirmedProducts", callback) {
        JsonArray().apply { repository.pending().forEach { add(pendingJson(it)) } }
    }

    /** Answers where a product stands: Purchased (confirmed), NotConfirmed, Pending (not paid yet) or NotOwned. */
    fun checkInAppProduct(json: String?, callback: (String?) -> Unit) = job("checkInAppProduct", callback) {
        val productId = parseProducts(json).firstOrNull()?.id
            ?: throw BillingError(BillingStatus.InvalidParam, "no product id in $json")
        val purchase = storePurchases().firstOrNull { productId in it.products }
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

    /** The game has granted a non-confirmed purchase ({"purchaseToken"} or {"productId"}): it is confirmed at the store. */
    fun acceptProduct(json: String?) = job("acceptProduct", null) {
        val obj = json?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        val token = obj?.get("purchaseToken")?.asString
        val productId = obj?.get("productId")?.asString
        val pending = repository.pending().firstOrNull { it.purchaseToken == token || (token == null && it.productId == productId) }
            ?: throw BillingError(BillingStatus.NotOwned, "no non-confirmed purchase for $json")
        repository.removePending(pending.purchaseToken)
        if (!api.awaitConnected() || confirm(pending.purchaseToken, pending.productId) != BillingStatus.Ok) {
            repository.addFailedConfirmation(pending.purchaseToken)
        }
        null
    }

    /** Failed confirmations tried again, then the store's purchases, each paid one handled. */
    suspend fun sync(): List<Purchase> {
        retryFailedConfirmations(storePurchases())
        val purchases = storePurchases()
        purchases.forEach { handlePurchase(it) }
        updateSubscriptionExpiration(purchases)
        return purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    private suspend fun storePurchases(): List<Purchase> {
        connect()
        return ProductQuery.entries.flatMap { query ->
            val (result, purchases) = api.queryPurchases(query)
            if (result.responseCode != BillingResponseCode.OK) throw result.toBillingError("query purchases ${query.label}")
            purchases
        }
    }

    /** The paid purchases that are confirmed or that the game has not been told of yet. */
    private suspend fun ownedPurchases() = storePurchases().filter {
        it.purchaseState == Purchase.PurchaseState.PURCHASED && repository.pending(it.purchaseToken) == null
    }

    private suspend fun connect() {
        if (!enabled) throw BillingError(BillingStatus.BillingUnavailable, "billing is disabled")
        if (!api.awaitConnected()) throw BillingError(BillingStatus.BillingUnavailable, "no connection to the store")
    }

    private suspend fun fetch(infos: List<DbProductInfo>): List<ProductDetails> {
        connect()
        val (subscriptions, inApp) = infos.partition { it.type == BillingProductType.Subscription }
        return listOf(inApp to ProductType.InApp, subscriptions to ProductType.Subscription)
            .filter { it.first.isNotEmpty() }
            .flatMap { (products, kind) ->
                val result = api.queryProducts(products.map { it.id }, kind)
                if (result.billingResult.responseCode != BillingResponseCode.OK) throw result.billingResult.toBillingError("query products")
                result.productDetailsList.orEmpty()
            }
            .onEach { details[it.productId] = it }
    }

    private suspend fun onPurchasesUpdated(update: PurchasesResult) {
        val current = flow
        if (update.billingResult.responseCode != BillingResponseCode.OK) {
            if (current == null) return
            flow = null
            repository.deletePurchaseRequest(current.request)
            val error = update.billingResult.toBillingError("purchase ${current.productId}")
            showPurchaseResult(ApiResult(BillingParseError(BillingParseErrorCode.of(error.status), error.message)))
            current.callback(errorJson(error).toString())
            return
        }
        for (purchase in update.purchasesList) {
            val valid = handlePurchase(purchase)
            if (current != null && current.productId in purchase.products) {
                flow = null
                repository.setRequestPurchase(current.request, purchase.purchaseToken)
                showPurchaseResult(if (valid) ApiResult(purchase) else ApiResult(BillingParseError(BillingParseErrorCode.InvalidSignature, null)))
                current.callback(
                    if (valid) purchaseJson(purchase).apply { addProperty("status", purchaseState(purchase)) }.toString()
                    else errorJson(BillingError(BillingStatus.Error, "the purchase did not pass validation")).toString()
                )
            }
        }
    }

    /**
     * A paid purchase that is not confirmed and not yet waiting for the game is validated; a valid
     * one is kept for the game, tracked once, and announced. True when the purchase is valid.
     */
    private suspend fun handlePurchase(purchase: Purchase): Boolean = handling.withLock {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return false
        val token = purchase.purchaseToken
        if (purchase.isAcknowledged || repository.pending(token) != null) return true
        if (repository.failedConfirmations().any { it.id == token }) return true
        if (dependencies.billingValidator.validate(purchase) != ResponseCategory.Valid) {
            dependencies.eventLogger.track("iap_invalid", extra1 = purchase.products.first(), extra2 = purchase.orderId)
            return false
        }
        repository.addPending(purchase)
        if (repository.markTracked(token)) {
            dependencies.eventLogger.track("iap_purchase", extra1 = purchase.products.first(), extra2 = purchase.orderId)
        }
        SayKit.Purchases.nonConfirmedPurchaseReceivedCallback?.invoke()
        return true
    }

    /** Consumes a consumable, acknowledges anything else. */
    private suspend fun confirm(purchaseToken: String, productId: String): BillingStatus {
        val result = if (repository.productType(productId) == BillingProductType.Consumable) {
            api.consumePurchase(purchaseToken)
        } else {
            api.acknowledgePurchase(purchaseToken)
        }
        LogHelper.logDebug(dependencies.logger, "GoogleBilling", "confirm", "productId=$productId result=$result")
        return BillingStatus.of(result.responseCode)
    }

    /** A failed confirmation is dropped once it succeeds, or once the store no longer has the purchase. */
    private suspend fun retryFailedConfirmations(purchases: List<Purchase>) {
        for (failed in repository.failedConfirmations()) {
            val purchase = purchases.firstOrNull { it.purchaseToken == failed.id }
            if (purchase == null || confirm(failed.id, purchase.products.first()) == BillingStatus.Ok) {
                repository.removeFailedConfirmation(failed)
            }
        }
    }

    /** The end of the current period of the latest paid subscription, by its product's billing period. */
    private suspend fun updateSubscriptionExpiration(purchases: List<Purchase>) {
        val subscriptions = ProductQuery.Subs.let { query -> api.queryPurchases(query).purchasesList }
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && purchases.any { p -> p.purchaseToken == it.purchaseToken } }
        val latest = subscriptions.maxByOrNull { it.purchaseTime }
        subscriptionExpiration = if (latest == null) 0 else {
            val product = details[latest.products.first()]
                ?: fetch(listOf(DbProductInfo(latest.products.first(), BillingProductType.Subscription))).firstOrNull()
            val period = Period.parse(product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod ?: "P1M")
            val now = Instant.now()
            var end = Instant.ofEpochMilli(latest.purchaseTime).atOffset(ZoneOffset.UTC)
            while (!end.toInstant().isAfter(now)) end = end.plus(period)
            end.toEpochSecond().toInt()
        }
    }

    private fun activity() = dependencies.activityRegistry.activityReference?.get()

    private suspend fun showPurchaseResult(result: ApiResult) {
        activity()?.let { dependencies.dialogPresenter.purchaseResult(it, result) }
    }

    /** Runs a job; its answer (or its error) goes to the callback as JSON. */
    private fun job(name: String, callback: ((String?) -> Unit)?, block: suspend () -> JsonElement?) = scope.launch {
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
        if (answer != null) callback?.invoke(answer.toString())
    }

    private fun log(name: String, error: Throwable) =
        LogHelper.logError(dependencies.logger, "GoogleBilling", name, error.toString(), null)

    private fun parseProducts(json: String?): List<DbProductInfo> {
        val element = json?.let { runCatching { JsonParser.parseString(it) }.getOrNull() } ?: return emptyList()
        val items = if (element.isJsonArray) element.asJsonArray.toList() else listOf(element)
        return items.mapNotNull { item ->
            val obj = item.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
            val id = obj.get("productId")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val typeName = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val type = BillingProductType.values().firstOrNull { it.name.equals(typeName, ignoreCase = true) } ?: BillingProductType.Consumable
            DbProductInfo(id, type)
        }
    }

    private fun productJson(product: ProductDetails, type: BillingProductType, owned: Boolean) = JsonObject().apply {
        addProperty("productId", product.productId)
        addProperty("type", type.name)
        addProperty("title", product.title)
        addProperty("description", product.description)
        product.oneTimePurchaseOfferDetails?.let {
            addProperty("price", it.formattedPrice.ifEmpty { priceFormatter.formatCurrency(it.priceAmountMicros / 1e6f, it.priceCurrencyCode) })
            addProperty("priceMicros", it.priceAmountMicros)
            addProperty("currency", it.priceCurrencyCode)
        }
        product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.let {
            addProperty("price", it.formattedPrice.ifEmpty { priceFormatter.formatCurrency(it.priceAmountMicros / 1e6f, it.priceCurrencyCode) })
            addProperty("priceMicros", it.priceAmountMicros)
            addProperty("currency", it.priceCurrencyCode)
            addProperty("period", it.billingPeriod)
        }
        addProperty("owned", owned)
    }

    private suspend fun purchasedJson(purchases: List<Purchase>) = JsonArray().apply {
        purchases.filter { repository.pending(it.purchaseToken) == null }.forEach { purchase ->
            add(purchaseJson(purchase).apply { addProperty("type", repository.productType(purchase.products.first())?.name) })
        }
    }

    private fun purchaseJson(purchase: Purchase) = JsonObject().apply {
        addProperty("productId", purchase.products.first())
        addProperty("orderId", purchase.orderId)
        addProperty("purchaseToken", purchase.purchaseToken)
        addProperty("purchaseTime", purchase.purchaseTime)
    }

    private fun pendingJson(pending: DbPendingPurchase) = JsonObject().apply {
        addProperty("productId", pending.productId)
        addProperty("orderId", pending.orderId)
        addProperty("purchaseToken", pending.purchaseToken)
        addProperty("originalJson", pending.originalJson)
        addProperty("signature", pending.signature)
    }

    private fun errorJson(error: BillingError) = JsonObject().apply {
        addProperty("error", error.status.name)
        addProperty("message", error.message)
    }

    private class PurchaseFlow(val productId: String, val request: DbPurchaseRequest, val callback: (String?) -> Unit)

    companion object {
        /** How the store's purchase state reads in the answers: Purchased, Pending or Unknown. */
        fun purchaseState(purchase: Purchase): String = when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> "Purchased"
            Purchase.PurchaseState.PENDING -> "Pending"
            else -> "Unknown"
        }
    }
}
