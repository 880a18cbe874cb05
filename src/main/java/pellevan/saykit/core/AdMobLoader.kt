/*
 * The base for AdMob fullscreen loaders. loadAd starts AdMob if needed, clears the last ad, stamps
 * the start time and calls the subclass's load. The AdMob callbacks then come back through
 * onResponseInfo, onAdError and onPaidEvent, which publish on events. showAd sets activeShow
 * before showing, and onAdError reads it to tell a failed show from a failed load.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.ResponseInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * An AdMob interstitial or rewarded loader. AdMob is started once, before the first load. Each
 * load asks AdMob for an ad of the unit; what the AdMob callbacks report goes out on events:
 * the ad loaded (LoadedAdState), its load failed (LoadFailed) or its show (ShowFailed), what its
 * impression paid (AdValueWrapper).
 */
internal abstract class AdMobLoader(@JvmField val adUnitId: String, @JvmField val dependencies: LoaderDependencies) :
    FullscreenAdLoader(dependencies) {

    /** The AdMob load callback of the last load. */
    @JvmField
    var callback: AdLoadCallback<*>? = null

    /** The ad the last load brought; null while none has. */
    @Volatile
    var loadedAd: FullscreenAdInfo? = null
        private set

    private var loadStartedAt = 0L

    abstract fun load(adRequest: AdRequest, c: AdMobLoadContinuation): Any?

    abstract fun show(activity: Activity, c: AdMobShowContinuation): Any?

    abstract val loaderName: String

    abstract val adType: FullscreenAdType

    abstract fun isReady(): Boolean

    /** Asks AdMob for an ad of the unit; the answer comes on events. */
    suspend fun loadAd() {
        startAdMob(dependencies.context)
        // Cleared first, so an ad from an earlier load is not taken for the new one.
        loadedAd = null
        // The start time in milliseconds: a start at 10000 and a load at 10450 report a load time
        // of 450 ms.
        loadStartedAt = now()
        suspendCoroutineUninterceptedOrReturn<Any?> { load(AdRequest.Builder().build(), AdMobLoadContinuation(it)) }
    }

    /** Shows the loaded ad over activity as shown at place. */
    suspend fun showAd(activity: Activity, place: String) {
        // Set before show, so onAdError treats an error during the show as a show failure; it is
        // null when no ad is loaded.
        activeShow = loadedAd?.withPlacement(place)
        suspendCoroutineUninterceptedOrReturn<Any?> { show(activity, AdMobShowContinuation(it)) }
    }

    /** The ad loaded: AdMob names its ad source, and its response id stands for the creative (AdMob names none). */
    fun onResponseInfo(info: ResponseInfo?) {
        // Falls back to "AdMob" when AdMob names no ad source.
        val network = info?.loadedAdapterResponseInfo?.adSourceName ?: "AdMob"
        // The revenue is 0.0 at load time; a paid value arrives later through onPaidEvent.
        val ad = FullscreenAdInfo(adUnitId, network, info?.responseId, 0.0, null, now())
        loadedAd = ad
        dependencies.logger.debug("[$loaderName][onLoaded] $ad")
        events.tryEmit(LoadedAdState(ad, (ad.timestamp - loadStartedAt).milliseconds))
    }

    /** A failed load goes out as LoadFailed, a failed show as ShowFailed (the ad is no longer on screen). */
    fun onAdError(error: AdError) {
        val wrapped = AdmobAdError(error, adUnitId)
        dependencies.logger.debug("[$loaderName][onAdError] $wrapped")
        if (activeShow == null) {
            events.tryEmit(LoadFailed(wrapped, (now() - loadStartedAt).milliseconds, true, false, AdLoadExtra()))
        } else {
            // Cleared, so the next error counts as a load failure again.
            activeShow = null
            events.tryEmit(ShowFailed(wrapped))
        }
    }

    fun onPaidEvent(value: AdValue) {
        val ad = getActiveAd("onPaid") ?: return
        // With no active ad the value is dropped; AdMob reports micros, so 2500 micros become
        // 0.0025.
        events.tryEmit(AdValueWrapper(ad.withPayload(value.valueMicros / 1_000_000.0), false))
    }

    private fun now(): Long = dependencies.currentDuration.value.inWholeMilliseconds

    private companion object {
        /**
         * One lock for the whole process, so several first loads running at once wait for a single
         * initialization.
         */
        private val start = Mutex()

        @Volatile
        private var started = false

        /** Starts AdMob (MobileAds) once per process; waits until it reports that it has. */
        suspend fun startAdMob(context: Context) = start.withLock {
            // Checked inside the lock, so a load that waited sees the earlier start and skips it.
            if (started) return@withLock
            suspendCancellableCoroutine<Any?> { MobileAds.initialize(context, AdMobInitCallback(it as CancellableContinuationImpl<*>)) }
            // Set only after AdMob calls back; if the wait is cancelled, it stays false and the
            // next load tries again.
            started = true
        }
    }
}
