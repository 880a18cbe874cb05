/*
 * Runs one offline creative at a time. startSync waits out the config load and then syncs the
 * creatives. show opens a creative, starts collecting its events and records it. onDisplayed,
 * onAction and the end handlers follow a shown creative's life, and end clears it. A purchase runs
 * from requestPurchase, which sets the pending flag and calls the game, to finishPurchase, which
 * writes the ad-free period to the config store and hides or resumes the ad.
 */
package pellevan.saykit.core

import android.app.Activity
import java.util.Locale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pellevan.saykit.SayKit
import pellevan.saypromo.SayPromoOfflineAd
import pellevan.saypromo.SayPromoOfflineAdMode

/**
 * Offline ads: keeps the promo module's cached creatives as the config asks, shows one when an
 * ad is wanted and none can load, and runs the purchase of an ad-free period that an
 * interactive creative's buy button offers. The game takes the payment: it is asked through the
 * offline-ad-purchase callback and answers with finishPurchase.
 */
class BannerNoFillRepository(@JvmField val dependencies: AdServicesProvider) {

    /** Clicks on offline ads in this process. */
    @JvmField
    var clickCount = 0

    /** Where clicks go when someone listens; null while no one does. */
    @JvmField
    var clickFlow: MutableSharedFlow<ClickEvent>? = null

    /**
     * The open creative; it is non-null from a successful show until end, and blocks further shows
     * meanwhile.
     */
    @Volatile
    private var ad: SayPromoOfflineAd? = null

    /**
     * The job that collects the open creative's events; end cancels it.
     */
    @Volatile
    private var events: Job? = null

    /**
     * Set by requestPurchase and cleared by finishPurchase; it gates finishPurchase, so a late or
     * repeated answer is ignored.
     */
    @Volatile
    private var purchasePending = false

    /**
     * The caller's callback for the open creative; end takes and clears it before calling it, so
     * it runs at most once.
     */
    @Volatile
    private var onEnd: (() -> Unit)? = null

    /** The creative on screen, or the last one shown. */
    @Volatile
    var adId: String = ""
        private set

    private val store: OfflineReplaceTracker
        get() = dependencies.configStore

    /**
     * Read on each access, so a new config takes effect at the next check; a missing offline
     * config means Disabled.
     */
    private val mode: OfflineAdMode
        get() = RemoteConfigManager.config.ads_settings.offlineAdConfig?.mode() ?: OfflineAdMode.Disabled

    private val promoMode: SayPromoOfflineAdMode
        get() = if (mode == OfflineAdMode.Simple) SayPromoOfflineAdMode.Simple else SayPromoOfflineAdMode.Interactive

    /** Once the config fetch that init started is over, syncs the creatives to the config in force. */
    fun startSync() {
        AppDependencies.scope.value.launch {
            // Polls every 200 ms while the config loads, so sync sees the fetched config rather
            // than the old one.
            while (RemoteConfigManager.isLoading) delay(CONFIG_POLL_MS)
            // A failure is logged and not rethrown, so the launched coroutine ends quietly.
            runCatching { sync() }.onFailure { dependencies.logger.error("[OfflineAds][sync] ${it.message}") }
        }
    }

    /** Downloads or removes creatives so the disk holds what the config asks; with none, removes all. */
    internal suspend fun sync() {
        OfflineCreativeSyncJob(RemoteConfigManager.config.ads_settings.offlineAdConfig ?: OfflineAdConfig(), this).run()
    }

    /** The config turns offline ads on, no ad-free period runs, and a creative is cached. */
    fun isReady(): Boolean =
        mode != OfflineAdMode.Disabled && OfflineAdsPolicy(this).isReady && dependencies.promoOffline.hasCached(promoMode)

    /** Opens the next cached creative over activity; false when none may show or one is open. onEnd: once it has closed. */
    @Synchronized
    fun show(activity: Activity, onEnd: (() -> Unit)? = null): Boolean {
        // @Synchronized makes this check and the later assignment of ad one step, so two callers
        // cannot both open a creative.
        if (ad != null || !isReady()) return false
        val next = dependencies.promoOffline.createAd(promoMode) ?: return false
        @Suppress("UNCHECKED_CAST")
        val collector = OfflineAdEventCollector(this) as FlowCollector<SayPromoOfflineAd.Event>
        // UNDISPATCHED starts the collection on this thread right away, so collecting begins
        // before next.show is called.
        val job = AppDependencies.scope.value.launch(start = CoroutineStart.UNDISPATCHED) { next.events.collect(collector) }
        if (!next.show(activity)) {
            job.cancel()
            return false
        }
        ad = next
        events = job
        this.onEnd = onEnd
        adId = AppDependencies.idGenerator.value.generate(AD_ID_LENGTH)
        dependencies.eventSender.track("sk_offline_ad_show", extra1 = adId)
        return true
    }

    suspend fun onDisplayed() {
        // A displayed creative raises the store's watch count, which a paid purchase resets.
        store.incrementWatchCount()
        dependencies.eventSender.track("sk_offline_ad_displayed", extra1 = adId)
    }

    /** The buy button: the ad pauses and the popup asks whether to buy the ad-free period. */
    suspend fun onAction() {
        val shown = ad ?: return
        withContext(Dispatchers.Main) {
            // With no started activity, the popup is not shown and the ad is not paused.
            val activity = AppDependencies.activityRegistry.value.activityReference?.get() ?: return@withContext
            shown.pause()
            dependencies.eventSender.track("sk_offline_ad_popup", extra1 = adId)
            // Declining resumes the paused ad; confirming leaves it paused until finishPurchase
            // resumes or hides it.
            OfflineAdPurchasePopup(activity).show(NO_ADS_MINUTES, onConfirm = ::requestPurchase, onDecline = { shown.resume() })
        }
    }

    suspend fun onHidden() = end("sk_offline_ad_hidden", null)

    suspend fun onDestroyed() = end("sk_offline_ad_destroyed", null)

    suspend fun onError(throwable: Throwable) = end("sk_offline_ad_error", throwable.message)

    private fun end(event: String, message: String?) {
        dependencies.eventSender.track(event, extra1 = adId, extra2 = message)
        ad = null
        // the collection ends with this event, which is the last one an ad sends
        events?.cancel()
        events = null
        // onEnd is cleared before it runs, so a second end call, or a show made from inside the
        // callback, cannot run it twice.
        onEnd?.also { onEnd = null }?.invoke()
    }

    /** The popup's confirm: the game is asked to take the payment; its number counts up per request. */
    fun requestPurchase() {
        val prefs = dependencies.sharedPreferences
        // The number is stored in preferences, so it keeps counting across launches: the first
        // request ever is 1, the next is 2.
        val number = prefs.getInt(PURCHASE_NUMBER_KEY, 0) + 1
        prefs.edit().putInt(PURCHASE_NUMBER_KEY, number).apply()
        purchasePending = true
        dependencies.eventSender.track("sk_offline_ad_purchase_request", number.toLong(), extra1 = adId)
        SayKit.Callbacks.offlineAdPurchaseCallback?.invoke(Locale.getDefault().country.ifBlank { null }, number)
    }

    /** Whether the game is taking the payment for an offline ad now. */
    fun isOfflinePurchase(): Boolean = purchasePending

    /**
     * The game's answer: paid turns offline ads off for the period and closes the ad; not paid
     * lets the ad go on. Without a request pending it does nothing.
     */
    fun finishPurchase(success: Boolean) {
        if (!purchasePending) return
        purchasePending = false
        dependencies.eventSender.track("sk_offline_ad_purchase_finish", if (success) 1 else 0, extra1 = adId)
        if (success) {
            // A paid answer turns the agreement on, sets an expiry 1440 minutes ahead under its
            // key, and resets the watch count before hiding the ad.
            store.setAgreementActive(true)
            store.setExpiryAfterMinutes(NO_ADS_EXPIRY_KEY, NO_ADS_MINUTES)
            store.resetWatchCount()
            ad?.hide()
        } else {
            ad?.resume()
        }
    }

    private companion object {
        const val NO_ADS_EXPIRY_KEY = "no_offline_ads_expiry_ms"
        /**
         * 24 * 60 = 1440 minutes, one day; it is both the popup's offer and the expiry's length.
         */
        const val NO_ADS_MINUTES = 24 * 60
        const val PURCHASE_NUMBER_KEY = "offline_ad_purchase_number"
        const val AD_ID_LENGTH = 16
        const val CONFIG_POLL_MS = 200L
    }
}
