package pellevan.saykit.core

import android.app.Activity
import android.os.SystemClock
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import kotlin.coroutines.resume
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import pellevan.saykit.SayKit
import pellevan.saykit.SayKitAdDisplayedData
import pellevan.saykit.SayKitAdRevenuePaidData
import pellevan.saykit.SayKitAdShownData

/**
 * Keeps one interstitial or rewarded ad of the remote config's ad unit loaded (a failed load is
 * retried with back-off, a shown one is replaced once closed), shows it over the running activity,
 * publishes its displayed, revenue and shown events to SayKit's flows and reports its close.
 * Interstitials follow the skip rules of FullscreenSkipService (ad places, ads groups, placement
 * config); while the config has no ads groups they keep the plain window: none shows until
 * interstitial_timeout seconds have passed since start or since the last interstitial or rewarded
 * ad closed. Each close is recorded for the skip rules.
 */
internal class FullscreenAdManager(private val placement: SdkPlacement, private val scope: CoroutineScope) {
    /** A loaded ad of either kind, as this manager uses it. */
    private class Slot(val adUnitId: String, val isReady: () -> Boolean, val load: () -> Unit, val show: (String, Activity) -> Unit)

    private val logger: Logger get() = AppDependencies.logger.value
    private val skipService: FullscreenSkipService get() = AppDependencies.skipService.value
    private val kind = placement.name.lowercase()
    private var loadJob: Job? = null
    @Volatile private var slot: Slot? = null
    private var loadResult: CancellableContinuation<Boolean>? = null
    @Volatile private var onClosed: ((Boolean) -> Unit)? = null
    private var rewarded = false
    private val closed = Channel<Unit>(Channel.CONFLATED)
    /** The shown ad's display and close, and each display as a start, for AdFreezeTracker (emitted on the main thread). */
    val adEvents = MutableSharedFlow<AdEvent>(extraBufferCapacity = 16)
    val adStarts = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    private var shownAd: AdEventInfo? = null

    private val adUnitId: String?
        get() = RemoteConfigManager.config.ads_settings.let {
            if (placement == SdkPlacement.Interstitial) it.interstitial_placement else it.rewarded_placement
        }.trim().ifEmpty { null }

    /** Starts keeping an ad loaded; the skip window starts here. */
    fun start() {
        if (lastClosedMark == null) lastClosedMark = now()
        skipService.let { if (it.startTime == Duration.ZERO) it.startTime = AppDependencies.currentDuration.value.value }
        ensureLoading()
    }

    /** Starts loading unless it runs already or the config in force has no unit (the server's may bring one later). */
    @Synchronized
    private fun ensureLoading() {
        if (loadJob?.isActive == true || adUnitId == null) return
        loadJob = scope.launch { keepLoaded() }
    }

    /** Whether an ad is loaded and, for interstitials, the skip rules let place show one within countdown. */
    fun isAvailable(place: String, countdown: Duration = Duration.ZERO): Boolean = refusal(place, countdown, LoadMode.Availability) == null

    /** Why no ad may show at place now; null when one may. */
    private fun refusal(place: String, countdown: Duration, mode: LoadMode): String? {
        if (placement == SdkPlacement.Interstitial && AppDependencies.localConfig.value.config.disableInterstitial) return "disabled"
        if (placement == SdkPlacement.Interstitial && AppDependencies.premiumManager.value.isPremium.value) return "premium"
        if (slot?.isReady?.invoke() != true) return "not_loaded".also { ensureLoading() }
        if (placement == SdkPlacement.Rewarded) return null
        // without ads groups (config or live update) a place the config does not list is unrestricted,
        // and the plain window decides
        val groupsInForce = !RemoteConfigManager.config.ads_groups.isNullOrEmpty() || skipService.skipDelays != SkipDelays(null, null, null, null)
        val result = skipService.checkSkipByPlace(place, !groupsInForce, countdown, mode, false)
        if (result is Skip) return result.reason.toString()
        return if (!groupsInForce && skipWindowLeft() > countdown) "skip_window" else null
    }

    /** Whether the config gives this kind of ad a unit to load from. */
    val isConfigured: Boolean get() = adUnitId != null

    /** Whole seconds left in the interstitials' skip window; 0 once it has passed. */
    val skipSecondsLeft: Int get() = ceil(skipWindowLeft().inWholeMilliseconds / 1000.0).toInt()

    /**
     * Shows the loaded ad at place; false, with the reason tracked, when none may show now.
     * onClosed gets whether the ad was left before its reward (always false for interstitials).
     */
    fun show(place: String, onClosed: (skipped: Boolean) -> Unit): Boolean {
        val reason = if (this.onClosed != null) "showing" else refusal(place, Duration.ZERO, LoadMode.Show)
        val activity = AppDependencies.activityRegistry.value.activityReference?.get()
        if (reason != null || activity == null) {
            logger.debug("[FullscreenAdManager][$kind][show] refused place=$place reason=${reason ?: "no_activity"}")
            AppDependencies.eventLogger.value.track("${kind}_skip", extra1 = place, extra2 = reason ?: "no_activity")
            return false
        }
        val shown = slot!!
        this.onClosed = onClosed
        rewarded = false
        scope.launch { shown.show(place, activity) }
        return true
    }

    fun trackOffer(place: String, extra: String?, limitEnabled: Boolean = false) =
        AppDependencies.eventLogger.value.track("${kind}_offer", if (limitEnabled) 1 else 0, extra1 = place, extra2 = extra)

    private suspend fun keepLoaded() {
        var failedRounds = 0
        while (true) {
            val unit = adUnitId ?: return
            val next = slot?.takeIf { it.adUnitId == unit } ?: newSlot(unit)
            val loaded = suspendCancellableCoroutine { cont ->
                loadResult = cont
                next.load()
            }
            if (!loaded) {
                delay(BannerTimeouts.backoff(++failedRounds))
                continue
            }
            failedRounds = 0
            slot = next
            closed.receive()
        }
    }

    private fun newSlot(unit: String): Slot = when (placement) {
        // the loader drops listeners set before initialize: the revenue listener follows it
        SdkPlacement.Interstitial -> MaxInterstitialLoader(unit, loaderContext).let { loader: MaxAdLoader ->
            loader.initialize(unit)
            loader.setRevenueListener { onRevenue(it) }
            Slot(unit, loader::isReady, loader::load) { place, activity -> loader.showAd(activity, place) }
        }
        SdkPlacement.Rewarded -> MaxRewardedAd.getInstance(unit).let { ad ->
            ad.setListener(listener)
            ad.setRevenueListener(::onRevenue)
            Slot(unit, ad::isReady, ad::loadAd) { place, activity -> ad.showAd(place, null, activity) }
        }
    }

    private val listener = object : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) = loaded(true)

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            logger.debug("[FullscreenAdManager][$kind][load] $adUnitId: ${error.code} ${error.message}")
            AppDependencies.eventLogger.value.track("${kind}_load_error", error.code.toLong(), extra1 = adUnitId, extra2 = error.message)
            loaded(false)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            AppDependencies.eventLogger.value.track("${kind}_imp", Math.round(ad.revenue * 100000.0), extra1 = ad.adUnitId, extra2 = ad.placement)
            flows().first.tryEmit(SayKitAdDisplayedData(ad.adUnitId, ad.revenue, ad.networkName, ad.creativeId))
            flows().third.tryEmit(SayKitAdShownData(AppDependencies.currentDateTime.value.value, ad.networkName, ad.creativeId))
            shownAd = AdEventInfo(ad.placement, ad.networkName).also { adEvents.tryEmit(DisplayedAd(it)) }
            adStarts.tryEmit(Unit)
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            rewarded = true
        }

        override fun onAdHidden(ad: MaxAd) = close(skipped = placement == SdkPlacement.Rewarded && !rewarded)

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {
            logger.debug("[FullscreenAdManager][$kind][show] failed: ${error.code} ${error.message}")
            close(skipped = true)
        }

        override fun onAdClicked(ad: MaxAd) = Unit
    }

    /** The interstitial loader hands its ad's callbacks on to the listener. */
    private val loaderContext = object : AdLoaderContext {
        override fun getListener() = this@FullscreenAdManager.listener

        override fun getLogger() = this@FullscreenAdManager.logger
    }

    private fun loaded(success: Boolean) {
        loadResult?.takeIf { it.isActive }?.resume(success)
        loadResult = null
    }

    private fun onRevenue(ad: MaxAd) {
        flows().second.tryEmit(SayKitAdRevenuePaidData(ad.adUnitId, ad.revenue, ad.networkPlacement))
    }

    private fun close(skipped: Boolean) {
        lastClosedMark = now()
        AppDependencies.skipSettings.value.onClosed(if (placement == SdkPlacement.Interstitial) AdType3.Interstitial else AdType3.Rewarded)
        val callback = onClosed
        onClosed = null
        closed.trySend(Unit)
        shownAd?.let { adEvents.tryEmit(HiddenAd(it, AppDependencies.currentDuration.value.value)) }
        callback?.invoke(skipped)
    }

    private fun flows() = if (placement == SdkPlacement.Interstitial) {
        Triple(SayKit.interstitialDisplayedFlow, SayKit.interstitialRevenuePaidFlow, SayKit.interstitialShownFlow)
    } else {
        Triple(SayKit.rewardedDisplayedFlow, SayKit.rewardedRevenuePaidFlow, SayKit.rewardedShownFlow)
    }

    private fun skipWindowLeft(): Duration {
        val mark = lastClosedMark ?: return Duration.ZERO
        val window = RemoteConfigManager.config.ads_settings.interstitial_timeout.coerceAtLeast(0).seconds
        return (mark + window - now()).coerceAtLeast(Duration.ZERO)
    }

    companion object {
        /** When the last interstitial or rewarded ad closed (at first: when the ads started). */
        @Volatile
        private var lastClosedMark: Duration? = null

        /** A clock that only moves on, for the window. */
        private fun now(): Duration = SystemClock.elapsedRealtime().milliseconds
    }

    /** The ad on screen now, or null while none is. */
    val currentAd: AdEventInfo? get() = shownAd.takeIf { onClosed != null }
}
