package pellevan.saykit.core

import android.app.Activity
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import pellevan.saykit.SayKit
import pellevan.saykit.SayKitAdDisplayedData
import pellevan.saykit.SayKitAdRevenuePaidData
import pellevan.saykit.SayKitAdShownData
import pellevan.shared.util.toColorIntOrNull

/**
 * Shows the banner of the remote config's banner ad units at the bottom of the running activity.
 * Each round loads every unit and shows the candidate with the best score per second; a round that
 * loads nothing is retried with back-off, and a shown banner is replaced after
 * banner_refresh_timeout. Each impression is published to SayKit's banner flows, the first one also
 * as the first render. The no-fill tracker learns when the banner is wanted and when one is up.
 */
internal class BannerController(private val scope: CoroutineScope) {
    private val logger: Logger get() = AppDependencies.logger.value
    private var job: Job? = null
    private var container: FrameLayout? = null
    private var rendered = false
    private val trackedAt = HashMap<String, Long>()
    private val noFill: AdBannerNoFillTracker get() = AppDependencies.adBannerNoFillTracker.value
    private val visibility = ViewVisibilityLambda(this)

    /** Pixels the banner area takes at the bottom of the screen: the banner plus the config's padding. */
    val backgroundSize: Int
        get() {
            val padding = RemoteConfigManager.config.ads_settings.banner_bg_padding.coerceAtLeast(0)
            return dpToPx(BANNER_HEIGHT_DP + padding)
        }

    /** Starts showing, unless the init config, the remote config or premium disables the banner, or it shows already. */
    fun showBanner() {
        trackAtMostEveryInterval("show_banner")
        if (AppDependencies.localConfig.value.config.disableBanner) return
        if (ConfigFlag.isEnabled(RemoteConfigManager.config.ads_settings.banner_disabled)) return
        if (AppDependencies.premiumManager.value.isPremium.value) return
        logger.debug("[BannerController][showBanner]")
        noFill.isBannerVisible.value = true
        // the job and the views are only touched on the main thread
        scope.launch {
            if (job?.isActive != true) job = scope.launch { showLoop() }
        }
    }

    /** Takes the banner off the screen and stops loading. */
    fun hideBanner() {
        logger.debug("[BannerController][hideBanner]")
        trackAtMostEveryInterval("hide_banner")
        noFill.isBannerVisible.value = false
        scope.launch {
            job?.cancel()
            job = null
            visibility(false, null, null)
        }
    }

    /** show_banner and hide_banner are each tracked at most once per HIDE_INTERVAL; the calls themselves always apply. */
    @Synchronized
    private fun trackAtMostEveryInterval(name: String) {
        val now = SystemClock.elapsedRealtime()
        val last = trackedAt[name]
        if (last != null && now - last <= BannerTimeouts.HIDE_INTERVAL.inWholeMilliseconds) return
        trackedAt[name] = now
        AppDependencies.eventLogger.value.track(name)
    }

    private suspend fun showLoop() {
        var shown: AdViewHandle? = null
        try {
            var failedRounds = 0
            // a player who turns premium on keeps no banner
            while (!AppDependencies.premiumManager.value.isPremium.value) {
                val refresh = RemoteConfigManager.config.ads_settings.banner_refresh_timeout.coerceAtLeast(MIN_REFRESH_SECONDS).seconds
                val loaded = loadRound().map { AdBannerCandidate(it, refresh) }
                val best = choose(loaded)?.banner
                loaded.filter { it.banner !== best }.forEach { it.banner.destroy() }
                if (best == null) {
                    failedRounds++
                    delay(BannerTimeouts.backoff(failedRounds))
                    continue
                }
                failedRounds = 0
                visibility(true, awaitActivity(), best.view)
                noFill.isBannerLoaded.value = true
                shown?.destroy()
                shown = best
                delay(refresh)
            }
        } finally {
            shown?.destroy()
            noFill.isBannerLoaded.value = false
        }
    }

    /** Loads each configured unit once; the banners that filled. */
    private suspend fun loadRound(): List<AdViewHandle> {
        val units = RemoteConfigManager.config.ads_settings.mediation_banner_ids.orEmpty().filter { it.isNotBlank() }
        return units.mapNotNull { load(it.trim()) }
    }

    private suspend fun load(adUnitId: String): AdViewHandle? {
        val view = MaxAdView(adUnitId, AppDependencies.application.value)
        val ad = suspendCancellableCoroutine { cont ->
            view.setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) { if (cont.isActive) cont.resume(ad) }
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    logger.debug("[BannerController][load] $adUnitId: ${error.code} ${error.message}")
                    AppDependencies.eventLogger.value.track("banner_load_error", error.code.toLong(), extra1 = adUnitId, extra2 = error.message)
                    if (cont.isActive) cont.resume(null)
                }
                override fun onAdDisplayed(ad: MaxAd) = Unit
                override fun onAdHidden(ad: MaxAd) = Unit
                override fun onAdClicked(ad: MaxAd) = Unit
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = Unit
                override fun onAdExpanded(ad: MaxAd) = Unit
                override fun onAdCollapsed(ad: MaxAd) = Unit
            })
            cont.invokeOnCancellation { view.destroy() }
            view.loadAd()
        }
        if (ad == null) {
            view.destroy()
            return null
        }
        view.setRevenueListener { onImpression(it) }
        return MaxBanner(view, ad)
    }

    private class MaxBanner(override val view: MaxAdView, val ad: MaxAd) : AdViewHandle {
        override fun rawScore(): Double = ad.revenue
        override fun destroy() = view.destroy()
    }

    private suspend fun awaitActivity(): Activity {
        while (true) {
            AppDependencies.activityRegistry.value.activityReference?.get()?.let { return it }
            delay(1.seconds)
        }
    }

    /** Puts the ad view into the container pinned to the bottom of the activity's content view. */
    fun attachBanner(view: View?, activity: Activity) {
        if (view == null) return
        val box = container ?: FrameLayout(activity.applicationContext).also { box ->
            // white when the config gives no colour or one that does not parse
            box.setBackgroundColor(RemoteConfigManager.config.ads_settings.banner_bg_color.toColorIntOrNull() ?: -1)
            container = box
        }
        box.removeAllViews()
        box.addView(view, FrameLayout.LayoutParams(-1, dpToPx(BANNER_HEIGHT_DP), Gravity.CENTER))
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (box.parent !== content) {
            (box.parent as? ViewGroup)?.removeView(box)
            content.addView(box, FrameLayout.LayoutParams(-1, backgroundSize, Gravity.BOTTOM))
        }
    }

    /** Takes the container off the screen and empties it (the banner view given or not). */
    fun detachBanner(view: View?) {
        container?.let { (it.parent as? ViewGroup)?.removeView(it) }
        container?.removeAllViews()
    }

    private fun onImpression(ad: MaxAd) {
        logger.debug("[BannerController][onImpression] ${ad.adUnitId} ${ad.networkName} ${ad.revenue}")
        // the seconds the banner stood empty before this impression (0 when another was up)
        val empty = noFill.timerDuration?.let { AppDependencies.currentDuration.value.value - it } ?: Duration.ZERO
        AppDependencies.eventLogger.value.track("banner_imp", Math.round(ad.revenue * 100000.0), empty.inWholeSeconds, extra1 = ad.adUnitId, extra2 = ad.networkName)
        if (!rendered) {
            rendered = true
            SayKit.bannerFirstRenderFlow.tryEmit(Unit)
        }
        SayKit.bannerDisplayedFlow.tryEmit(SayKitAdDisplayedData(ad.adUnitId, ad.revenue, ad.networkName, ad.creativeId))
        SayKit.bannerRevenuePaidFlow.tryEmit(SayKitAdRevenuePaidData(ad.adUnitId, ad.revenue, ad.networkPlacement))
        SayKit.bannerShownFlow.tryEmit(SayKitAdShownData(AppDependencies.currentDateTime.value.value, ad.networkName, ad.creativeId))
    }

    private fun dpToPx(dp: Int): Int = dp * AppDependencies.application.value.resources.displayMetrics.densityDpi / 160

    companion object {
        const val BANNER_HEIGHT_DP = 50
        const val MIN_REFRESH_SECONDS = 10

        /** The candidate with the best score per second; on a tie the first configured unit wins. */
        fun choose(candidates: List<AdBannerCandidate>): AdBannerCandidate? = candidates.maxByOrNull { it.scorePerSecond }
    }
}
