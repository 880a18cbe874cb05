/*
 * Runs SayPay web-shop billing: purchases, confirmation of paid orders, restore and checks after a
 * return from the web shop. Most public operations take purchaseMutex, switch to the default
 * coroutine context and go through guarded, which turns any failure other than cancellation into a
 * logged, tracked error SyncResult. A purchase first asks sayPayApi whether the product can be
 * bought, then opens the browser purchase. It then re-reads the non-confirmed purchases from the
 * API, saves them and matches them by order id. Saved non-confirmed purchases are confirmed later
 * through sayPayApi and marked Confirmed in sayPayPurchases.
 */
package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase

/**
 * BillingDependencies is implemented by delegating to the dependencies argument.
 */
internal class SayPayBilling(
    dependencies: AdServicesProvider,
) : BillingOperations, BillingDependencies by dependencies {
    /**
     * Kept across calls: showWebShop replaces it only when given a non-null state, so a later call
     * with a null state reuses the last one.
     */
    var cryptoState: CryptoStateO? = null

    var listener: suspend () -> Unit = {}

    /**
     * Serialises every purchase-store operation that locks it. Mutex is not reentrant, so code
     * already holding it must not call another method here that locks it, or that call waits
     * forever.
     */
    private val purchaseMutex = Mutex()
    /**
     * Wait in checkWebShopResult between the web-shop return and re-reading non-confirmed
     * purchases.
     */
    private val checkDelay = 3.seconds

    suspend fun queryNonConfirmedPurchases(): SyncResult =
        guarded("queryNonConfirmedPurchases", "fetch non confirmed") {
            purchaseMutex.withLock {
                withContext(coroutineContexts.default) {
                    // Passing true also retries confirmation of every stored non-confirmed
                    // purchase after the fetch.
                    SyncResult(queryNonConfirmedPurchasesInternal(true))
                }
            }
        }

    suspend fun restorePurchases(): SyncResult =
        guarded("restorePurchases", "restore") {
            purchaseMutex.withLock {
                withContext(coroutineContexts.default) {
                    // Replaces the store's view with the API's confirmed purchases, then drops
                    // consumables so that only restorable items are returned.
                    SyncResult(filterNonConsumable(sayPayPurchases.sync(sayPayApi.getConfirmed())))
                }
            }
        }

    suspend fun queryConfirmedPurchases(): SyncResult =
        guarded("queryConfirmedPurchases", "fetch confirmed") {
            purchaseMutex.withLock {
                withContext(coroutineContexts.default) {
                    // Reads only the local store; the API is not contacted.
                    SyncResult(sayPayPurchases.getConfirmed())
                }
            }
        }

    /**
     * Not wrapped in guarded; it waits for any operation holding the lock, then returns a Unit
     * result.
     */
    override suspend fun removeTransactions(): SyncResult =
        purchaseMutex.withLock {
            withContext(coroutineContexts.default) {
                SyncResult(Unit)
            }
        }

    /**
     * Not guarded, so a failure from the store reaches the caller as an exception.
     */
    override suspend fun fetchTransactions(): List<DbSayPayPurchase> =
        purchaseMutex.withLock {
            withContext(coroutineContexts.default) {
                sayPayPurchases.getNotConfirmed()
            }
        }

    /**
     * Takes no lock itself, because queryNonConfirmedPurchasesInternal calls it while
     * purchaseMutex is already held.
     */
    suspend fun retryFailedConfirmations() {
        LogHelper.logDebug(logger, "SayPayBilling", "retryFailedConfirmations", null)
        for (purchase in sayPayPurchases.getNotConfirmed()) {
            val result = try {
                Result.success(
                    sayPayApi.confirmPurchase(
                        SayPayPurchase(
                            purchase.productId,
                            purchase.productType,
                            purchase.orderId,
                            purchase.purchaseToken,
                            purchase.paymentId,
                            purchase.origin,
                            purchase.currency,
                            purchase.price,
                        )
                    )
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that the loop stops instead of treating it as a
                // failed confirmation.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (result.isSuccess) {
                // Only a successful confirmation changes the stored state, so a failed purchase
                // stays NotConfirmed and is retried on the next pass.
                sayPayPurchases.updateState(purchase.purchaseToken, ConfirmationStatus.Confirmed)
                sayPayAnalytics.trackConfirmed(purchase.productId)
            } else {
                // A failure is reported and the loop moves on to the next purchase.
                reportFailure(
                    BillingError("Retry confirmation, " + result.exceptionOrNull()?.message),
                    "retryFailedConfirmations",
                    "accept",
                    purchase.orderId,
                )
            }
        }
    }

    /**
     * process runs while purchaseMutex is held and gets the method and operation names to report
     * with; it must not call locking methods of this class.
     */
    suspend fun handleInterruptedPurchase(process: (String, String) -> PurchaseOutcome): PurchaseOutcome =
        purchaseMutex.withLock {
            withContext(coroutineContexts.default) {
                process("handleInterruptedPurchase", "purchase")
            }
        }

    suspend fun confirmPurchase(entity: SayPayPurchase): SyncResult =
        guarded("confirmPurchase", "accept") {
            purchaseMutex.withLock {
                withContext(coroutineContexts.default) {
                    SyncResult(sayPayApi.confirmPurchase(entity))
                }
            }
        }

    /** Without a state or url, those the game set with setWebShopParams (ConfirmPurchaseContinuation). */
    suspend fun showWebShop(state: CryptoStateO?, url: String?) {
        val method = "showWebShop"
        val result = try {
            Result.success(
                purchaseMutex.withLock {
                    withContext(coroutineContexts.default) {
                        // A null state keeps the previous cryptoState rather than clearing it.
                        cryptoState = state ?: cryptoState
                        // An explicit url wins; otherwise the url is built from cryptoState, and
                        // if that is also null a BillingError is thrown and handled below.
                        browser.showWebShop(url ?: sayPayApi.webShopUrl(cryptoState ?: throw BillingError("no web-shop parameters")))
                    }
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Only logged and tracked; the caller gets no result, and a throwable counted as
            // ignorable is not tracked.
            reportError(method, null, error)
        }
    }

    suspend fun requestWebShop(url: SayPayBrowserResult) {
        // Passes the browser result on without taking purchaseMutex.
        browser.request(url)
    }

    suspend fun purchase(item: ItemInfo, productId: String, restore: Boolean, origin: OfferMetadata): SyncResult =
        guarded("purchase", "purchase") {
            // processPayment either returns the SyncResult at once or suspends, and this coroutine
            // is then resumed with the result through the continuation it was given.
            suspendCoroutineUninterceptedOrReturn { processPayment(item, productId, restore, origin, null, it) } as SyncResult
        }

    /**
     * The purchase under purchaseMutex, in its compiled form: PaymentProcessContinuation keeps the
     * arguments across the wait for the lock and the shop's page.
     */
    fun processPayment(
        item: ItemInfo?,
        productId: String?,
        restore: Boolean?,
        origin: OfferMetadata?,
        session: BillingError?,
        continuation: Continuation<Any?>,
    ): Any? {
        // A PaymentProcessContinuation whose label has its highest bit set is taken as a
        // resumption: the bit is cleared and the same object is reused. Any other continuation
        // gets a fresh state that stores the arguments.
        val state = if (continuation is PaymentProcessContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.apply { label -= Int.MIN_VALUE }
        } else {
            PaymentProcessContinuation(this, continuation).apply {
                spilledFirst = item
                spilledSecond = productId
                spilledThird = restore
                spilledFourth = origin
                this.session = session
            }
        }
        // Label 0 means the first run; any other label means the payment has already finished, so
        // its stored result is returned, or its failure thrown.
        if (state.label != 0) return (state.result as Result<*>).getOrThrow()
        state.label = 1
        // The payment lambda is started with the state as its completion; its SyncResult or a
        // suspension marker is returned as it stands.
        return payment(item!!, productId!!, restore!!, origin!!).startCoroutineUninterceptedOrReturn(state)
    }

    private fun payment(item: ItemInfo, productId: String, restore: Boolean, origin: OfferMetadata): suspend () -> SyncResult = {
            purchaseMutex.withLock {
                withContext(coroutineContexts.default) {
                    // A failed availability call is kept as a failed Result and handed to
                    // handleVerificationResponse rather than thrown.
                    val availability = runCatching { sayPayApi.check(productId) }
                    // A non-null verification result ends the purchase. Otherwise the browser
                    // purchase runs, and its order id, or productId when the browser has none, is
                    // used for matching.
                    handleVerificationResponse(availability, "purchase", "purchase", productId)
                        ?: handlePurchaseResult(browser.purchase(item, productId, origin, restore), item, browser.orderId ?: productId)
                }
            }
        }

    /**
     * Unlike the other queries, it runs without purchaseMutex.
     */
    suspend fun querySupportedProducts(productIds: List<String>, source: String, operation: String): SyncResult =
        guarded("querySupportedProducts", operation) {
            withContext(coroutineContexts.default) {
                SyncResult(sayPayApi.querySupportedProducts(productIds, source))
            }
        }

    suspend fun checkWebShopResult(deepLink: PurchaseDeepLink?, onCheck: suspend () -> Unit): Any? {
        val method = "checkWebShopResult"
        LogHelper.logDebug(logger, "SayPayBilling", method, null)
        // With no deep link and no pending web-shop flag, nothing is checked and null is returned.
        if (deepLink == null && !sayPayPurchases.hasPendingWebShop()) {
            LogHelper.logDebug(logger, "SayPayBilling", method, "No reason to check")
            return null
        }
        onCheck()
        if (deepLink != null) {
            sayPayAnalytics.trackDeepLink("purchase", deepLink.orderId)
        }
        delay(checkDelay)
        // The pending flag is cleared before the query, so a failed query is not rerun by a later
        // call unless a deep link arrives.
        sayPayPurchases.setPendingWebShop(false)
        val result = try {
            Result.success(queryNonConfirmedPurchasesInternal(false))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        if (error == null) {
            val purchases = result.getOrNull()
            // Any non-confirmed purchase, not only the one from the deep link, counts as a
            // completed check.
            if (!purchases.isNullOrEmpty()) {
                LogHelper.logDebug(logger, "SayPayBilling", method, "purchases=$purchases")
                return WebShopCheckCompleted(true)
            }
            LogHelper.logDebug(logger, "SayPayBilling", method, "No purchases")
            return WebShopCheckCompleted(false)
        }
        // With a message and no throwable, the tracked text is just the message.
        reportError(method, "Failed to get non confirmed purchases", null)
        return WebShopCheckFailed
    }

    // Runs the block; any failure other than cancellation is logged and turned into an error result.
    private suspend inline fun guarded(method: String, operation: String, block: () -> SyncResult): SyncResult {
        val result = try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (result.isSuccess) {
            return result.getOrThrow()
        }
        LogHelper.logError(logger, "SayPayBilling", method, null, result.exceptionOrNull())
        // No throwable is passed, so such failures are always sent to sayPayAnalytics.
        return reportFailure(
            BillingError(method + ", exception: " + result.exceptionOrNull()?.message),
            method,
            operation,
        )
    }

    private suspend fun reportError(method: String, message: String?, error: Throwable?) {
        LogHelper.logError(logger, "SayPayBilling", method, message, error)
        if (error != null && error.isIgnorable()) {
            return
        }
        // The tracked text is "message: cause" when both are given, "method:cause" without a
        // message, and just the message without an error.
        val text = if (message != null && error != null) {
            message + ": " + error.message
        } else if (message == null) {
            method + ":" + error?.message
        } else {
            message
        }
        sayPayAnalytics.trackError(text)
    }

    /**
     * Keeps purchases whose product is non-consumable or unknown to purchaseStorage. For example,
     * with A consumable, B non-consumable and C not stored, A is dropped and B and C are kept.
     */
    private suspend fun filterNonConsumable(purchases: List<DbSayPayPurchase>): List<DbSayPayPurchase> {
        val products = purchaseStorage.getProducts(purchases.map { it.productId })
        return purchases.filter { purchase ->
            val product = products.firstOrNull { it.id == purchase.productId }
            product == null || product.type != BillingProductType.Consumable
        }
    }

    private suspend fun queryNonConfirmedPurchasesInternal(restore: Boolean): List<DbSayPayPurchase> {
        LogHelper.logDebug(logger, "SayPayBilling", "queryNonConfirmedPurchasesInternal", null)
        // Every fetched purchase is stored as NotConfirmed, whatever its state on the server.
        val purchases = sayPayApi.getNotConfirmed().map {
            DbSayPayPurchase(
                it.productId,
                it.productType,
                ConfirmationStatus.NotConfirmed,
                it.orderId,
                it.paymentId,
                it.purchaseToken,
                it.origin,
                it.currency,
                it.price,
            )
        }
        // The returned list is what save returns, not the mapped list.
        val stored = sayPayPurchases.save(purchases)
        for (purchase in purchases) {
            // Tracking is keyed by order id, so each order is tracked at most once across repeated
            // queries.
            val analyticsRecord = purchaseStorage.getAnalytics(purchase.orderId)
            // Purchases whose analytics were already sent are skipped.
            if (analyticsRecord != null && analyticsRecord.isSent) {
                continue
            }
            val request = purchaseStorage.getRequest(purchase.orderId, PurchaseStore.SayPay)
            // The quantity is fixed at 1.
            sayPayAnalytics.trackPurchase(
                purchase.price,
                purchase.currency,
                purchase.purchaseToken,
                purchase.paymentId,
                purchase.orderId,
                1,
                true,
            )
            sayPayAnalytics.trackRevenue(
                purchase.productId,
                purchase.price,
                purchase.currency,
                purchase.purchaseToken,
                purchase.orderId,
                request?.developerPayload,
                request?.productId,
                request?.id,
            )
            // Marking after both tracking calls means a failure between them leaves the order to
            // be tracked again on the next query.
            purchaseStorage.markTracked(purchase.orderId)
        }
        if (restore) {
            // Runs after saving, so newly fetched purchases are included in the retry.
            retryFailedConfirmations()
        }
        return stored
    }

    private suspend fun handlePurchaseResult(result: WebPurchaseResult, item: ItemInfo, orderId: String): SyncResult {
        val method = "handlePurchaseResult"
        val operation = "purchase"
        // The interruption is tracked, but the order is still looked up below, because a payment
        // may have gone through before the browser closed.
        if (result is WebPurchaseInterrupted) {
            sayPayAnalytics.trackInterrupted(item.id)
        }
        val purchases = try {
            Result.success(queryNonConfirmedPurchasesInternal(false))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val error = purchases.exceptionOrNull()
        if (error != null) {
            return reportFailure(
                BillingError("Failed to get non confirmed purchases " + error.message),
                method,
                operation,
                orderId,
                error,
            )
        }
        // A matching non-confirmed order counts as success whatever the browser reported,
        // including an interruption.
        val purchase = purchases.getOrNull()?.firstOrNull { it.orderId == orderId }
        if (purchase != null) {
            LogHelper.logDebug(logger, "SayPayBilling", method, "purchase=$purchase")
            return SyncResult(
                PurchaseSuccess(
                    item,
                    PurchaseDetails(
                        PurchaseStore.SayPay,
                        purchase.productId,
                        purchase.purchaseToken,
                        purchase.orderId,
                        null,
                        null,
                        null,
                        1,
                    ),
                    true,
                )
            )
        }
        // A completed web purchase with no matching order is an error; other outcomes are turned
        // into their specific errors.
        if (result is WebPurchaseCompleted) {
            return SyncResult(BillingError("No purchase in non confirmed purchases"))
        }
        return handlePurchaseState(result, method, orderId)
    }

    // Returns null when SayPay can take the purchase, otherwise the failure result.
    private suspend fun handleVerificationResponse(
        response: Result<SayPayAvailability>,
        method: String,
        operation: String,
        productId: String?,
    ): SyncResult? {
        val availability = response.getOrNull()
        if (response.isFailure || availability == null) {
            return reportFailure(
                BillingError(BillingErrorCode.SayPayUnavailable, response.exceptionOrNull()?.message),
                method,
                operation,
                productId,
                response.exceptionOrNull(),
            )
        }
        // Only this combination lets the purchase go on: sayPay true, status "available" and a
        // non-blank webPageUrl.
        if (availability.sayPay && availability.status == "available" && !availability.webPageUrl.isNullOrBlank()) {
            return null
        }
        if (availability.status == "already_bought") {
            return reportFailure(BillingError(BillingErrorCode.AlreadyOwned, null), method, operation, productId)
        }
        if (availability.status == "processing") {
            return reportFailure(
                BillingError(BillingErrorCode.PreviousPaymentStillPending, null),
                method,
                operation,
                productId,
            )
        }
        if (availability.status == "disabled" ||
            availability.status == "app_disabled" ||
            availability.status == "country_not_supported"
        ) {
            // These statuses are logged but, unlike the other failures, not sent to sayPayAnalytics.
            val error = BillingError(BillingErrorCode.ProductNotSupported, "status=" + availability.status)
            logError(error, method, operation, null)
            return SyncResult(error)
        }
        if (availability.status != "available") {
            // Any status not handled above, such as "unknown", becomes a generic verification
            // error that includes the status.
            return reportFailure(BillingError("Verification: " + availability.status), method, operation, productId)
        }
        // Reached only with status "available". A non-blank url here means sayPay was false; a
        // blank url falls through to the missing-url error.
        if (!availability.webPageUrl.isNullOrBlank()) {
            return reportFailure(
                BillingError(
                    BillingErrorCode.Unnamed,
                    "status=" + availability.status + " saypay=" + availability.sayPay,
                ),
                method,
                operation,
                productId,
            )
        }
        return reportFailure(
            BillingError(BillingErrorCode.SayPayMissingWebPageUrl, null),
            method,
            operation,
            productId,
        )
    }

    private suspend fun handlePurchaseState(result: WebPurchaseResult, method: String, orderId: String): SyncResult {
        var throwable: Throwable? = null
        // These four outcomes raise IllegalArgumentException; handlePurchaseResult returns earlier
        // for a completed purchase that was found.
        val error = when (result) {
            is WebPurchaseCompleted, is WebPurchaseClosed, is WebPurchaseProcessing, is WebPurchasePending ->
                throw IllegalArgumentException(result.toString())
            is WebPurchaseInterrupted -> BillingError(BillingErrorCode.SayPayInterrupted, null)
            is WebPurchaseClientError -> {
                // Kept so that reportFailure can log it and check whether it is ignorable.
                throwable = result.throwable
                BillingError("Client error: " + (result.message ?: result.throwable?.message))
            }
            is WebPurchaseWebError -> BillingError("Web error: " + result.message)
        }
        return reportFailure(error, method, "purchase", orderId, throwable)
    }

    private fun logError(error: BillingError, method: String, operation: String, throwable: Throwable?) {
        // The error and operation are written into one log line; the throwable, when present, goes
        // to the logger with it.
        val message = "error=$error operation=$operation"
        if (throwable == null) {
            LogHelper.logError(logger, "SayPayBilling", method, message, null)
            return
        }
        LogHelper.logError(logger, "SayPayBilling", method, message, throwable)
    }

    internal suspend fun reportFailure(
        error: BillingError,
        method: String,
        operation: String,
        productId: String? = null,
        throwable: Throwable? = null,
    ): SyncResult {
        // Always logged first, whatever the throwable is.
        logError(error, method, operation, throwable)
        // Ignorable throwables are still logged and still returned as an error result. They are
        // only kept out of sayPayAnalytics.
        if (throwable == null || !throwable.isIgnorable()) {
            sayPayAnalytics.trackFailure(error, operation, productId)
        }
        return SyncResult(error)
    }
}
