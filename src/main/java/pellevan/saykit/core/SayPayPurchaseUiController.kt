/*
 * purchase asks the server for the product's page, stores a fresh CompletableDeferred under the
 * mutex, and opens WebShopScreen in a new task. request, fed by the page, completes that deferred
 * with the mapped status, and when an order id comes it sets the pending flag in SayPayPurchases.
 * onClosed ends a waiting purchase as closed. When no purchase was ever started, onClosed instead
 * runs onResultLink, which checks the web shop's result on the app scope and fires the SDK's
 * non-confirmed purchase callback when that check completes with true.
 */
package pellevan.saykit.core

import android.content.Intent
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pellevan.saykit.SayKit

/**
 * Opens the web shop's page (WebShopScreen) and takes what the page and the web shop's return
 * link report: coroutine is the purchase waiting for the page's result, url the screen shown.
 */
class SayPayPurchaseUiController(val host: AdServicesProvider) {
    /**
     * The mutex guards the swap of coroutine, url and orderId in purchase, and the read of
     * coroutine in request.
     */
    val mutex = Mutex()
    var coroutine: CompletableDeferred<WebPurchaseResult>? = null
    var url: KClass<*>? = null

    /** the order the page placed last, as its result says */
    @Volatile
    var orderId: String? = null

    suspend fun showWebShop(url: String) = ShowWebShopJob(this, url).run().getOrThrow()

    /**
     * Starting an activity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK,
     * and host.context may be the application's.
     */
    fun show(url: String) = host.context.value.startActivity(
        Intent(host.context.value, WebShopScreen::class.java).putExtra(WebShopScreen.EXTRA_URL, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    /** Opens the product's page and waits until the page reports how the purchase ended, or closes. */
    suspend fun purchase(item: ItemInfo, productId: String, origin: OfferMetadata, restore: Boolean): WebPurchaseResult {
        // Without a page the purchase ends at once as a client error, and no screen is opened.
        val page = host.sayPayApi.check(productId).webPageUrl ?: return WebPurchaseClientError("no web page for $productId", null)
        val result = CompletableDeferred<WebPurchaseResult>()
        // Each purchase replaces the deferred, and clearing orderId keeps an order from an earlier
        // visit from being read as this one's.
        mutex.withLock {
            coroutine = result
            url = WebShopScreen::class
            orderId = null
        }
        LogHelper.logDebug(host.logger, "SayPayPurchaseUiController", "purchase", "item=${item.id} origin=$origin restore=$restore")
        show(page)
        // Suspends until request or onClosed completes the deferred. A second complete on a
        // finished deferred does nothing, so a page status followed by a close keeps the page's
        // status.
        return result.await()
    }

    /**
     * The page's result: an order it placed waits for its check (the web shop's return link or
     * the next check), and a purchase waiting for the page ends with the page's status.
     */
    internal suspend fun request(result: SayPayBrowserResult) {
        // Any value under order_id is kept as text, and the stored pending flag is set so that
        // hasPendingWebShop answers true until it is cleared.
        result.arguments["order_id"]?.let {
            orderId = it.toString()
            host.sayPayPurchases.setPendingWebShop(true)
        }
        val status = WebPurchaseResult.of(PaymentResultMapper.toPaymentResult(result), result.arguments["message"]?.toString())
        // Only the read is locked, and complete runs outside the lock; when no purchase waits,
        // nothing is completed.
        mutex.withLock { coroutine }?.complete(status)
    }

    /** The page was closed: a purchase still waiting ends as closed, and an order the page placed is checked. */
    fun onClosed() {
        // coroutine is never set back to null, so once any purchase has started, waiting is
        // non-null here and closing does not start the check.
        val waiting = coroutine
        waiting?.complete(WebPurchaseClosed)
        url = null
        if (waiting == null) onResultLink(null)
    }

    /**
     * The web shop's return link (or, without one, an order placed and not checked yet): the
     * server is asked for the paid purchases; they are stored and reported.
     */
    fun onResultLink(link: PurchaseDeepLink?) {
        // The check runs on the app scope, so it continues after the screen is gone. The callback
        // fires only when the result equals WebShopCheckCompleted(true).
        AppDependencies.scope.value.launch {
            val billing = AppDependencies.sayPayBilling.value
            val checked = billing.checkWebShopResult(link) { LogHelper.logDebug(host.logger, "SayPayPurchaseUiController", "onResultLink", "order=${link?.orderId}") }
            if (checked == WebShopCheckCompleted(true)) SayKit.Purchases.nonConfirmedPurchaseReceivedCallback?.invoke()
        }
    }
}
