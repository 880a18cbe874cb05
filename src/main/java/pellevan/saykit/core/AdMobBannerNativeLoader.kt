/*
 * Loads one AdMob native banner per call on the main thread. Each call builds an AdLoader whose
 * callbacks push outcomes into a new shared flow, starts the request only once that flow has a
 * subscriber, and turns the first outcome into a success or a failure. On success the same flow is
 * handed to the NativeBannerLoader, so the fills and failures that follow reach it.
 */
package pellevan.saykit.core

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import pellevan.shared.util.isTablet

/**
 * AdMob's native banner loader of one ad unit: each load asks AdMob's AdLoader for a native ad and
 * shows it in a NativeAdView; a loaded one is a NativeBannerLoader. AdMob takes no floor here.
 */
internal class AdMobBannerNativeLoader(
    override val adUnitId: String,
    @JvmField val type: BannerType,
    @JvmField val dependencies: BannerHost,
) : BannerRequest, BannerHost by dependencies {

    /**
     * There is nothing to set up here, so this only logs.
     */
    override suspend fun prepare() {
        logger.debug("[AdMobBannerNativeLoader][initIfNeeded] adUnitId=$adUnitId, bannerType=$type")
    }

    override suspend fun load(floor: Float?, banner: AmazonBannerSlot?, tracking: String?): LoadResult = runInMain {
        // The flow holds up to 8 pending events and drops the oldest when full, so tryEmit from an
        // AdMob callback never suspends and never fails.
        val events = MutableSharedFlow<Any>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val adView = NativeAdView(context)
        // Tablets get the Leader layout and phones the Banner layout.
        val layout = if (context.isTablet) BannerLayout.Leader else BannerLayout.Banner
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
                adView.setNativeAd(nativeAd)
                val info = nativeAd.responseInfo ?: return@forNativeAd
                events.tryEmit(AdLoaded(AdmobAdData(info, layout, adUnitId, null)))
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    events.tryEmit(AdLoadFailed(AdmobAdError(error, adUnitId)))
                }
            })
            .build()
        // loadAd runs only once first() has subscribed, so a callback that fires at once cannot be
        // missed; first() then ends the wait with the first outcome.
        when (val outcome = LoadOutcomeFlow(events.onSubscription { adLoader.loadAd(AdManagerAdRequest.Builder().build()) }).first()) {
            is AdLoaded -> LoadSuccess(NativeBannerLoader(outcome.ad, events, this, adView).also { it.setAdUnitId(adUnitId) })
            is AdLoadFailed -> LoadFailure(outcome.error)
        }
    }

    /**
     * The AdLoader and the NativeAdView are built and used inside this block on the main
     * dispatcher.
     */
    private suspend fun <T> runInMain(block: suspend () -> T): T = kotlinx.coroutines.withContext(coroutineContexts.main) { block() }

    override fun toString(): String = "AdMobBannerNativeLoader(adUnitId=$adUnitId, type=$type)"
}
