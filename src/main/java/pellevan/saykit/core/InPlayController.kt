/*
 * One ad view cycles through load, show and hide: loadIfNeeded creates it on the main scope and
 * the listener marks it ready, show attaches it to the activity's content view and spends a
 * session slot, and hide detaches and destroys it, then loads the next. A failed load drops the
 * view and pushes nextTryAt out by BannerTimeouts.backoff, so availability calls before then start
 * nothing.
 */
package pellevan.saykit.core

import android.app.Activity
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The in-play ad: an ad view of the config's in-play unit (inplay_id, the ad config's lite unit)
 * that the game places in its own scene.
 * One is loaded ahead (a failed load is tried again on the next availability call, after the
 * back-off); showInPlay puts it at the game's rectangle in the running activity and hideInPlay
 * takes it off and loads the next. At most inplay_ads_count are shown in a session.
 */
internal class InPlayController(private val main: CoroutineScope) {
    private val logger: Logger get() = AppDependencies.logger.value
    @Volatile private var view: MaxAdView? = null
    @Volatile private var ready = false
    private var loading = false
    private var failedRounds = 0
    /**
     * Uptime in milliseconds before which no load starts; zero lets the first load begin at once.
     */
    private var nextTryAt = 0L
    @Volatile private var shownCount = 0

    private val settings: RemoteConfig get() = RemoteConfigManager.config.ads_settings

    /** Whether an ad is loaded and the session's count is not used up; starts a load when none is. */
    fun isAvailable(): Boolean {
        // With inplay_ads_count 3, every call after three shows returns false and starts no load.
        if (shownCount >= settings.inplay_ads_count) return false
        if (ready) return true
        main.launch { loadIfNeeded() }
        return false
    }

    /** Shows the loaded ad at x, y (pixels from the top left of the activity's content) in width × height. */
    fun show(x: Int, y: Int, width: Int, height: Int): Boolean {
        val activity = AppDependencies.activityRegistry.value.activityReference?.get()
        val ad = view
        if (!isAvailable() || activity == null || ad == null) return false
        // Clearing ready before the launch stops a second show from attaching the same view; view
        // stays set, which keeps loadIfNeeded idle until hide clears it.
        ready = false
        shownCount++
        main.launch { attach(ad, activity, FrameLayout.LayoutParams(width, height, Gravity.TOP or Gravity.START).apply { leftMargin = x; topMargin = y }) }
        return true
    }

    fun hide() {
        main.launch {
            // Only an attached view is removed; with none attached, hide returns early and starts
            // no load.
            val shown = view?.takeIf { it.parent != null } ?: return@launch
            (shown.parent as ViewGroup).removeView(shown)
            shown.destroy()
            view = null
            loadIfNeeded()
        }
    }

    private fun attach(ad: MaxAdView, activity: Activity, params: FrameLayout.LayoutParams) {
        (ad.parent as? ViewGroup)?.removeView(ad)
        activity.findViewById<ViewGroup>(android.R.id.content)?.addView(ad, params)
    }

    /** Main thread only. */
    private suspend fun loadIfNeeded() {
        val unit = AppDependencies.configRepository.value.config.lite.adUnitId ?: return
        // A load in progress, a view still held or a running back-off each return early.
        if (loading || view != null || SystemClock.elapsedRealtime() < nextTryAt) return
        loading = true
        val ad = MaxAdView(unit, AppDependencies.application.value)
        ad.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(loaded: MaxAd) {
                loading = false
                failedRounds = 0
                ready = true
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                logger.debug("[InPlayController][load] $adUnitId: ${error.code} ${error.message}")
                AppDependencies.eventLogger.value.track("inplay_load_error", error.code.toLong(), extra1 = adUnitId, extra2 = error.message)
                loading = false
                view = null
                ad.destroy()
                // failedRounds counts failures since the last success: the first passes 1 to
                // backoff, the next 2, and success resets it.
                nextTryAt = SystemClock.elapsedRealtime() + BannerTimeouts.backoff(++failedRounds).inWholeMilliseconds
            }

            override fun onAdDisplayed(ad: MaxAd) = Unit
            override fun onAdHidden(ad: MaxAd) = Unit
            override fun onAdClicked(ad: MaxAd) = Unit
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = Unit
            override fun onAdExpanded(ad: MaxAd) = Unit
            override fun onAdCollapsed(ad: MaxAd) = Unit
        })
        ad.setRevenueListener {
            // Revenue is scaled by 100000 and rounded, so 0.0123 is sent as 1230.
            AppDependencies.eventLogger.value.track("inplay_imp", Math.round(it.revenue * 100000.0), extra1 = it.adUnitId, extra2 = it.networkName)
        }
        view = ad
        AdLoadCoroutine(ad).load()
    }
}
