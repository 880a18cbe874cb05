/*
 * start launches the event collectors and, through ensureLoading, one keepLoaded loop: each round
 * picks or builds a Slot, calls its load and suspends on loadResult until loaded is called, from
 * the MAX listener or an AdMob loader's events, then publishes the slot and waits on closed. show
 * asks refusal, then showLoaded sets onClosed and launches handleAction, which puts the overlay up
 * and calls the slot's show. Display, payment and close come back through the same listener and
 * events into displayed, paid or trackImpression, and close. A non-null onClosed marks a show in
 * progress. lastClosedMark is in the companion, so the interstitial and rewarded managers share
 * one window start; until a start sets it, the window counts as passed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import android.app.Activity
import android.os.SystemClock
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.resume
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import pellevan.saykit.SayKit
import pellevan.saykit.SayKitAdDisplayedData
import pellevan.saykit.SayKitAdRevenuePaidData
import pellevan.saykit.SayKitAdShownData

/**
 * Keeps one interstitial or rewarded ad of the remote config's ad unit loaded (a failed load is
 * retried with back-off, a shown one is replaced once closed), through AdMob when it is the
 * config's first mediation, else through MAX; shows it over the running activity with the dimming
 * overlay behind it, publishes its displayed, revenue and shown events to SayKit's flows, tracks
 * its impression (FullscreenAdImpression) and reports its close. Interstitials follow the skip
 * rules of FullscreenSkipService (ad places, ads groups, placement config); while the config has
 * no ads groups they keep the plain window: none shows until interstitial_timeout seconds have
 * passed since start or since the last interstitial or rewarded ad closed. For a rewarded slot the
 * InterstitialDecider may choose the loaded interstitial instead. Each close is recorded for the
 * skip rules.
 */
internal class FullscreenAdManager(private val placement: SdkPlacement, private val scope: CoroutineScope) : ActionSink() {
    /** A loaded ad of either kind, as this manager uses it. */
    private class Slot(val adUnitId: String, val isReady: () -> Boolean, val load: () -> Unit, val show: suspend (String, Activity) -> Unit)

    private val logger: Logger get() = AppDependencies.logger.value
    private val skipService: FullscreenSkipService get() = AppDependencies.skipService.value
    /**
     * interstitial or rewarded, the prefix of every event tracked here, as in interstitial_skip.
     */
    private val kind = placement.name.lowercase()
    private val adType = if (placement == SdkPlacement.Interstitial) FullscreenAdType.Interstitial else FullscreenAdType.Rewarded
    private var loadJob: Job? = null
    @Volatile private var slot: Slot? = null
    @Volatile private var lastLoaded: FullscreenAdInfo? = null
    /**
     * The keepLoaded round waiting for its load result; loaded resumes it at most once and clears
     * it.
     */
    private var loadResult: CancellableContinuation<Boolean>? = null
    /**
     * Non-null from the start of a show until close, which is how show refuses a second one as
     * showing.
     */
    @Volatile private var onClosed: ((Boolean) -> Unit)? = null
    private var rewarded = false
    /** Why this interstitial shows in place of a rewarded ad (the decider's fill result); null for its own slot. */
    private var replaceReason: String? = null
    /**
     * Conflated, so a close sent before keepLoaded waits is kept, and several closes in a row wake
     * it only once.
     */
    private val closed = Channel<Unit>(Channel.CONFLATED)
    /** Whether the last load failed (no fill, no network): the offline creatives may take the ad's place. */
    @Volatile private var loadFailed = false
    /** Each display as a start, for AdFreezeTracker (its events: the shown ad's display and close, and an AdMob loader's events). */
    val adStarts = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    /**
     * Set at display and not cleared at close; currentAd hides it once onClosed is null.
     */
    private var shownAd: AdEventInfo? = null
    private var shownOver: Activity? = null

    override val dependencies: AdServicesProvider get() = AppDependencies.savedAdServices
    override val mode = if (placement == SdkPlacement.Interstitial) AdMode.INTERSTITIAL else AdMode.REWARDED

    /**
     * Read from the config in force on every access, so a live update takes effect on the next
     * keepLoaded round; a blank id, spaces only included, counts as none.
     */
    private val adUnitId: String?
        get() = RemoteConfigManager.config.ads_settings.let {
            if (placement == SdkPlacement.Interstitial) it.interstitial_placement else it.rewarded_placement
        }.trim().ifEmpty { null }

    /** Whether the config in force names AdMob as its first mediation. */
    private val throughAdMob: Boolean
        get() = MediationParser.parsedItems(RemoteConfigManager.config.ads_settings.mediation)?.flatten()?.firstOrNull()?.type == MediationType.Admob

    /** The loaded ad, for the interstitial decider; null while none is. */
    val loadedAd: FullscreenAdInfo? get() = lastLoaded?.takeIf { slot?.isReady?.invoke() == true }

    /** Starts keeping an ad loaded; the skip window starts here. */
    fun start() {
        // Only the first manager to start sets the shared mark, so the window counts from the
        // earliest start; a later close replaces it.
        if (lastClosedMark == null) lastClosedMark = now()
        skipService.let { if (it.startTime == Duration.ZERO) it.startTime = AppDependencies.currentDuration.value.value }
        // an AdMob loader's events come in here (EventCollector), taken in order: its loads, its revenue, the rest
        val loads = AdEventFilter { event -> (event as? LoadedAdState)?.let { lastLoaded = it.ad }; loaded(true) }
        val payments = AdValueFilter { paid(it as AdValueWrapper) }
        scope.launch { events.collect { loads.emit(it); payments.emit(it); onLoaderEvent(it) } }
        // a live update of the fetch settings loads again
        scope.launch { ModeFlowCollectLambda(this@FullscreenAdManager).collectMode() }
        ensureLoading()
    }

    override fun trigger() = ensureLoading()

    /** Starts loading unless it runs already or the config in force has no unit (the server's may bring one later). */
    @Synchronized
    private fun ensureLoading() {
        // Synchronized, so two callers cannot both see no active job and launch two loops. With no
        // unit nothing starts, but refusal calls this again whenever nothing is loaded, so a unit
        // added later by a live update still gets loaded.
        if (loadJob?.isActive == true || adUnitId == null) return
        loadJob = scope.launch { keepLoaded() }
    }

    /** Whether an ad may show at place now: Available, Unavailable, or TemporarilyUnavailable while a timeout runs. */
    fun availability(place: String, countdown: Duration = Duration.ZERO): ElapsedTime = when (refusal(place, countdown, LoadMode.Availability)) {
        null -> AvailableState.INSTANCE
        "skip_window", SkipAllCause.InterstitialTimeout.name -> TemporarilyUnavailableError(UnavailabilityReason.InterstitialTimeout)
        else -> UnavailableTime.INSTANCE
    }

    /** Whether an ad is loaded and, for interstitials, the skip rules let place show one within countdown. */
    fun isAvailable(place: String, countdown: Duration = Duration.ZERO): Boolean = availability(place, countdown) == AvailableState.INSTANCE

    /** Why no ad may show at place now; null when one may. */
    private fun refusal(place: String, countdown: Duration, mode: LoadMode): String? {
        if (placement == SdkPlacement.Interstitial && AppDependencies.localConfig.value.config.disableInterstitial) return "disabled"
        if (placement == SdkPlacement.Interstitial && AppDependencies.premiumManager.value.isPremium.value) return "premium"
        val loaded = slot?.isReady?.invoke() == true
        // Asking for availability with nothing loaded starts loading, unless a loop already runs.
        if (!loaded) ensureLoading()
        if (placement == SdkPlacement.Rewarded) {
            // For a rewarded slot the decider speaks first: an interstitial to show in its place
            // makes the slot available even with no rewarded ad loaded, a skip returns the skip's
            // cause name, and any other decision falls through to the rewarded ad's own checks.
            when (val decision = decide()) {
                is InterstitialShow -> return null
                is SkipAllReason -> return decision.reason.name
            }
        }
        // an interstitial that cannot load gives its place to a cached offline creative, by the offline rules
        val offline = !loaded && placement == SdkPlacement.Interstitial && loadFailed && AppDependencies.offlineAds.value.isReady()
        if (!loaded && !offline) return "not_loaded"
        if (placement == SdkPlacement.Rewarded) return null
        // without ads groups (config or live update) a place the config does not list is unrestricted,
        // and the plain window decides, unless the debug menu disabled the skip rules
        val groupsInForce = !RemoteConfigManager.config.ads_groups.isNullOrEmpty() || skipService.skipDelays != SkipDelays(null, null, null, null)
        val result = skipService.checkSkipByPlace(place, !groupsInForce, countdown, mode, offline)
        if (result is Skip) return result.reason.toString()
        val skipRulesOn = !AppDependencies.debugSettings.value.disableSkipRules.value
        // Example, with no groups in force and the skip rules on: interstitial_timeout 30 s, last
        // close 20 s ago, so 10 s are left; a countdown of 15 s passes, one of 5 s gives
        // skip_window.
        return if (!groupsInForce && skipRulesOn && skipWindowLeft() > countdown) "skip_window" else null
    }

    /** For a rewarded slot: whether the loaded interstitial shows in its place, skips, or leaves it to the rewarded ad. */
    private fun decide(): Decision =
        AppDependencies.interstitialDecider.value.decide(true, lastLoaded?.let { it.timestamp.milliseconds })

    /** Whether the config gives this kind of ad a unit to load from. */
    val isConfigured: Boolean get() = adUnitId != null

    /** Whole seconds left in the interstitials' skip window; 0 once it has passed. */
    val skipSecondsLeft: Int get() = ceil(skipWindowLeft().inWholeMilliseconds / 1000.0).toInt()

    /**
     * Shows the loaded ad at place; false, with the reason tracked, when none may show now.
     * onClosed gets whether the ad was left before its reward (always false for interstitials).
     */
    fun show(place: String, onClosed: (skipped: Boolean) -> Unit): Boolean {
        // Only while no show runs; the decider is asked before the usual checks, so a rewarded
        // request can be served by the interstitial manager.
        if (placement == SdkPlacement.Rewarded && this.onClosed == null) {
            val decision = decide()
            // the interstitial takes the rewarded slot; watching it to the end earns the reward
            if (decision is InterstitialShow && AppDependencies.interstitialManager.value.showInPlace(place, decision.fillResult) { onClosed(false) }) {
                AppDependencies.interstitialDecider.value.rewardedShownCount++
                return true
            }
        }
        // A running show is refused as showing without reaching refusal, so no load is started
        // from here then.
        val reason = if (this.onClosed != null) "showing" else refusal(place, Duration.ZERO, LoadMode.Show)
        val activity = AppDependencies.activityRegistry.value.activityReference?.get()
        if (reason != null || activity == null) {
            logger.debug("[FullscreenAdManager][$kind][show] refused place=$place reason=${reason ?: "no_activity"}")
            AppDependencies.eventLogger.value.track("${kind}_skip", extra1 = place, extra2 = reason ?: "no_activity")
            return false
        }
        // refusal lets a request through without a ready slot only for the offline fallback or a
        // decider's InterstitialShow; a rewarded request returns false here.
        if (slot?.isReady?.invoke() != true) return placement == SdkPlacement.Interstitial && showOffline(activity, onClosed)
        return showLoaded(place, activity, onClosed)
    }

    /** Opens a cached offline creative in place of the interstitial that could not load; its end is the close. */
    private fun showOffline(activity: Activity, onClosed: (Boolean) -> Unit): Boolean {
        // Set first so the close at the offline creative's end finds the callback; cleared again
        // when nothing opened, so the next show is not refused as showing.
        this.onClosed = onClosed
        // online false keeps lastLoaded and sends nothing on closed; a close signal sent now would
        // make keepLoaded start another round right after its next successful load.
        if (AppDependencies.offlineAds.value.show(activity) { close(skipped = false, online = false) }) return true
        this.onClosed = null
        return false
    }

    /** Shows the loaded interstitial in place of a rewarded ad (the skip rules are the decider's); false when none is loaded. */
    private fun showInPlace(place: String, fillResult: AdFillResult, onClosed: (Boolean) -> Unit): Boolean {
        val activity = AppDependencies.activityRegistry.value.activityReference?.get()
        if (this.onClosed != null || slot?.isReady?.invoke() != true || activity == null) return false
        // Kept until close, so trackImpression tags the impression with the decider's fill code.
        replaceReason = fillResult.code
        return showLoaded(place, activity, onClosed)
    }

    private fun showLoaded(place: String, activity: Activity, onClosed: (Boolean) -> Unit): Boolean {
        // State is set before the launch, so callbacks from the show find the callback, a fresh
        // reward flag and the activity for the overlay; true comes back before the ad opens, and a
        // display failure later closes as skipped.
        this.onClosed = onClosed
        rewarded = false
        shownOver = activity
        scope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { handleAction(place, activity, 0, DelegateContinuation(this@FullscreenAdManager, it as ContinuationImpl)) } }
        return true
    }

    /** The show: the overlay goes on the activity, then the ad opens over it. */
    override fun handleAction(first: Any?, second: Any?, flags: Int, continuation: Continuation<Any?>): Any? {
        val state = continuation as DelegateContinuation
        // A sign bit in label means this is a resume: the stored Result is returned, or its
        // exception thrown, instead of showing again.
        if (state.label and Int.MIN_VALUE != 0) return (state.result as Result<*>).getOrThrow()
        state.firstArgument = first
        state.secondArgument = second
        val activity = second as Activity
        return suspend {
            // The overlay goes up in its own coroutine, which is not awaited before the slot's
            // show is called.
            scope.launch(block = OverlayShowLambda(AppDependencies.fullscreenOverlay.value, activity))
            slot?.show?.invoke(first as String, activity)
        }.startCoroutineUninterceptedOrReturn(state)
    }

    fun trackOffer(place: String, extra: String?, limitEnabled: Boolean = false) =
        AppDependencies.eventLogger.value.track("${kind}_offer", if (limitEnabled) 1 else 0, extra1 = place, extra2 = extra)

    private suspend fun keepLoaded() {
        var failedRounds = 0
        var pending: Slot? = null
        while (true) {
            val unit = adUnitId ?: return
            // Reuses the published slot while its unit is unchanged, else a failed round's loader
            // for that unit, else builds one; a unit change gets a new loader, and retries do not
            // pile up loaders.
            val next = slot?.takeIf { it.adUnitId == unit } ?: pending?.takeIf { it.adUnitId == unit } ?: newSlot(unit)
            pending = next
            // loadResult is set before load, so a callback that comes during load itself still
            // finds it; cancelling the loop cancels this wait.
            val loaded = suspendCancellableCoroutine { cont ->
                loadResult = cont
                next.load()
            }
            if (!loaded) {
                // The back-off for this many failed rounds, turned into seconds, goes to
                // DelayedAction before the next round.
                DelayedAction(BannerTimeouts.backoff(++failedRounds).inWholeMilliseconds / 1000.0, this).invoke()
                continue
            }
            failedRounds = 0
            slot = next
            // The slot stays published until a close arrives; the next round then loads a fresh
            // ad, on the same slot while the unit is unchanged.
            closed.receive()
        }
    }

    private fun newSlot(unit: String): Slot = when {
        // Each AdMob slot starts its own coroutine collecting the loader's events into
        // EventCollector; its load only launches loadAd, so Slot.load returns at once.
        throughAdMob -> (if (placement == SdkPlacement.Interstitial) AdMobInterstitial(unit, dependencies) else AdMobRewardedLoader(unit, dependencies)).let { loader ->
            @Suppress("UNCHECKED_CAST")
            scope.launch { loader.events.collect(EventCollector(this@FullscreenAdManager) as FlowCollector<AdEvent>) }
            Slot(unit, loader::isReady, { scope.launch { loader.loadAd() } }) { place, activity -> loader.showAd(activity, place) }
        }
        // the loader drops listeners set before initialize: the revenue listener follows it
        placement == SdkPlacement.Interstitial -> MaxInterstitialLoader(unit, loaderContext).let { loader: MaxAdLoader ->
            loader.initialize(unit)
            loader.setRevenueListener { onRevenue(it) }
            Slot(unit, loader::isReady, loader::load) { place, activity -> loader.showAd(activity, place) }
        }
        else -> MaxRewardedAd.getInstance(unit).let { ad ->
            ad.setListener(listener)
            ad.setRevenueListener(::onRevenue)
            Slot(unit, ad::isReady, ad::loadAd) { place, activity -> ad.showAd(place, null, activity) }
        }
    }

    /**
     * Serves MAX rewarded ads directly and the MAX interstitial loader through loaderContext, so
     * both feed the same load, display, reward and close handling.
     */
    private val listener = object : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            lastLoaded = adInfo(ad)
            loaded(true)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) = loadFailed(adUnitId, error.code, error.message)

        override fun onAdDisplayed(ad: MaxAd) {
            adInfo(ad).let {
                displayed(it)
                // A MAX impression is tracked at display with the revenue MAX gives then; an AdMob
                // one waits for paid.
                trackImpression(it)
            }
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            rewarded = true
        }

        override fun onAdHidden(ad: MaxAd) = close(skipped = placement == SdkPlacement.Rewarded && !rewarded)

        // A display failure ends the show as a skipped close, so the caller's callback runs and
        // keepLoaded loads again.
        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) = showFailed(error.code, error.message)

        override fun onAdClicked(ad: MaxAd) = Unit
    }

    /** What an AdMob loader reports of its loads and shows (its loads and revenue are collected on their own). */
    private fun onLoaderEvent(event: AdEvent) {
        when (event) {
            is LoadFailed -> loadFailed(event.error.adUnitId, event.error.code, event.error.message)
            is AdShownEvent -> displayed(event.adInfo)
            is UserRewarded -> rewarded = true
            is AdDismissedEvent -> close(skipped = placement == SdkPlacement.Rewarded && !rewarded)
            is ShowFailed -> showFailed(event.error.code, event.error.message)
        }
    }

    /** The interstitial loader hands its ad's callbacks on to the listener. */
    private val loaderContext = object : AdLoaderContext {
        override fun getListener() = this@FullscreenAdManager.listener

        override fun getLogger() = this@FullscreenAdManager.logger
    }

    /**
     * payload is MAX's revenue for the ad; the timestamp is the current duration in whole
     * milliseconds.
     */
    private fun adInfo(ad: MaxAd) = FullscreenAdInfo(ad.adUnitId, ad.networkName, ad.creativeId, ad.revenue, ad.placement, AppDependencies.currentDuration.value.value.inWholeMilliseconds)

    private fun loaded(success: Boolean) {
        loadFailed = !success
        // Resumes only a live wait and then forgets it, so a callback after the loop was
        // cancelled, or a second one for the same load, does nothing, where a second resume would
        // throw.
        loadResult?.takeIf { it.isActive }?.resume(success)
        loadResult = null
    }

    private fun loadFailed(adUnitId: String, code: Int, message: String?) {
        logger.debug("[FullscreenAdManager][$kind][load] $adUnitId: $code $message")
        // For example interstitial_load_error, with the error code as value, the unit and the
        // message.
        AppDependencies.eventLogger.value.track("${kind}_load_error", code.toLong(), extra1 = adUnitId, extra2 = message)
        loaded(false)
    }

    private fun showFailed(code: Int, message: String?) {
        logger.debug("[FullscreenAdManager][$kind][show] failed: $code $message")
        close(skipped = true)
    }

    private fun displayed(ad: FullscreenAdInfo) {
        flows().first.tryEmit(SayKitAdDisplayedData(ad.adUnitId, ad.payload, ad.networkName, ad.creativeId))
        flows().third.tryEmit(SayKitAdShownData(AppDependencies.currentDateTime.value.value, ad.networkName, ad.creativeId))
        shownAd = AdEventInfo(ad.placement, ad.networkName).also { events.tryEmit(DisplayedAd(it)) }
        adStarts.tryEmit(Unit)
        // the browser opened from this ad is tracked (by the config in force at the first display)
        AppDependencies.externalLaunchTracker.value.let {
            it.initialize()
            it.onAdShown(adType, ad)
        }
    }

    /** An AdMob ad's impression paid: its revenue, and the impression (AdMob tells the value only now). */
    private fun paid(value: AdValueWrapper) {
        // The third field joins network and unit as networkName/unit; for MAX, onRevenue passes
        // the network placement there instead.
        flows().second.tryEmit(SayKitAdRevenuePaidData(value.info.adUnitId, value.info.payload, value.info.networkName + "/" + value.info.adUnitId))
        trackImpression(value.info)
    }

    /**
     * Tracks the impression as imp_int / imp_rew: what it paid (×100000), the session's impressions
     * of this kind and of its network (counted by ImpressionCounters), the unit and the place; for
     * an interstitial in place of a rewarded ad, the decider's reason as the tag.
     */
    private fun trackImpression(ad: FullscreenAdInfo) {
        val counters = AppDependencies.impressionCounters.value
        counters.add(adType, ad.networkName)
        val counter = if (adType == FullscreenAdType.Interstitial) counters.interstitialCounter() else counters.rewardedCounter()
        val networkCount = counters.getNetworkImpressionCount(adType, AdNetworkResolver.resolveNetworkName(ad.networkName))
        val impression = FullscreenAdImpression(adType, ad, replaceReason, counter.impressionCountInSession, networkCount)
        // The value is the payload in units of 1/100000, rounded: 0.0123 becomes 1230; a null
        // network count is sent as 0.
        AppDependencies.eventLogger.value.track(
            impression.name, Math.round(ad.payload * 100000.0), impression.sessionEventCount.toLong(),
            impression.networkImpressionCount?.toLong() ?: 0, extra1 = ad.adUnitId, extra2 = ad.placement, tag = impression.replaceReason,
        )
    }

    private fun onRevenue(ad: MaxAd) {
        flows().second.tryEmit(SayKitAdRevenuePaidData(ad.adUnitId, ad.revenue, ad.networkPlacement))
    }

    private fun close(skipped: Boolean, online: Boolean = true) {
        // The shared mark moves for either kind, so a rewarded close also restarts the
        // interstitials' window.
        lastClosedMark = now()
        AppDependencies.skipSettings.value.onClosed(if (placement == SdkPlacement.Interstitial) AdType3.Interstitial else AdType3.Rewarded)
        val callback = onClosed
        // Cleared before the callback runs, so a show started from the callback is not refused as
        // showing.
        onClosed = null
        replaceReason = null
        // Only an online ad frees lastLoaded and wakes keepLoaded; an offline creative's end
        // leaves both alone.
        if (online) {
            lastLoaded = null
            closed.trySend(Unit)
        }
        shownAd?.let { events.tryEmit(HiddenAd(it, AppDependencies.currentDuration.value.value)) }
        shownOver?.let { AppDependencies.fullscreenOverlay.value.detachOverlay(it) }
        shownOver = null
        AppDependencies.externalLaunchTracker.value.onAdClosed()
        callback?.invoke(skipped)
    }

    /**
     * This kind's three SayKit flows, in the order displayed, revenue paid, shown.
     */
    private fun flows() = if (placement == SdkPlacement.Interstitial) {
        Triple(SayKit.interstitialDisplayedFlow, SayKit.interstitialRevenuePaidFlow, SayKit.interstitialShownFlow)
    } else {
        Triple(SayKit.rewardedDisplayedFlow, SayKit.rewardedRevenuePaidFlow, SayKit.rewardedShownFlow)
    }

    private fun skipWindowLeft(): Duration {
        val mark = lastClosedMark ?: return Duration.ZERO
        val window = RemoteConfigManager.config.ads_settings.interstitial_timeout.coerceAtLeast(0).seconds
        // Example: timeout 30 s and a mark at 100 s leave 20 s at 110 s and none from 130 s on; a
        // negative timeout counts as 0.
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
