/*
 * Loads native ads through a MaxNativeAdLoader and turns each one into a banner load result.
 * initIfNeeded must run first: it creates the loader and registers one NativeAdListener as both
 * its native ad and revenue listener. The events that loadAd consumes arrive through the adEvents
 * shared flow. loadAd sets the request parameters, builds a phone or tablet view binder, starts
 * the load only once it is subscribed to adEvents, and waits for the first load event. It then
 * records the loaded state on the no-fill tracker and returns either LoadFailure or a LoadSuccess
 * wrapping a MaxBannerAd with click and revenue flows.
 */
package pellevan.saykit.core

import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import pellevan.saykit.R
import pellevan.shared.util.getAsString
import pellevan.shared.util.isTablet

internal class MaxBannerNativeLoader(
    private val adUnitId: String,
    private val bannerType: BannerType,
    @JvmField val dependencies: BannerLoaderDependencies,
) : AdAdapter, BannerLoaderDependencies by dependencies {

    override fun getAdUnitId(): String = adUnitId

    /**
     * Null until initIfNeeded runs, and loadAd throws IllegalStateException while it is still
     * null.
     */
    private var adLoader: MaxNativeAdLoader? = null

    override suspend fun initIfNeeded() {
        // Once initialized, repeated calls do nothing, so a listener is registered on one loader
        // only.
        if (initialized) return
        logger.debug("[MaxBannerNativeLoader][initIfNeeded] adUnitId=$adUnitId, bannerType=$bannerType")
        val loader = MaxNativeAdLoader(adUnitId)
        runInContext {
            val listener = NativeAdListener(this@MaxBannerNativeLoader)
            loader.setNativeAdListener(listener)
            loader.setRevenueListener(listener)
        }
        adLoader = loader
        initialized = true
    }


    /**
     * Set only at the end of initIfNeeded, after the loader is stored. The check in loadAd throws
     * IllegalStateException while it is false.
     */
    private var initialized = false
    /**
     * Read when a load succeeds to size the media view, and a null or non-positive value falls
     * back to 1.91.
     */
    internal var aspectRatio: Float? = null
    /**
     * With no replay, a subscriber sees only events emitted after it subscribes. The 8-slot buffer
     * with DROP_OLDEST means emitting never suspends, and a slow collector loses the oldest events
     * first.
     */
    internal val adEvents = MutableSharedFlow<NativeAdEvent>(
        replay = 0,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override suspend fun loadAd(
        floor: Float?,
        extras: AmazonBid?,
        customData: String?,
    ): LoadResult {
        check(initialized) {
            "[MaxBannerNativeLoader] Loader is not initialized. Call initIfNeeded() first"
        }
        val loader = adLoader ?: error("Loader is not initialized")

        // Maps floor, formatted by getAsString, to a single extra parameter whose value is null
        // when floor is null.
        val extraParameters = mapOf("jC7Fp" to floor?.getAsString())
        // Only the two Amazon bid result types add local extras, and a null or other extras value
        // adds none.
        val localExtras = when (extras) {
            is AmazonBidError -> mapOf("amazon_ad_error" to extras.error)
            is AmazonBidResponse -> mapOf("amazon_ad_response" to extras.response)
            else -> null
        }

        logger.debug(
            "[MaxBannerNativeLoader][load] type=${bannerType}, extras=${extraParameters}, localExtras${localExtras}"
        )

        // Tablets use the leader layout and other devices the banner layout, and both are bound to
        // the same view ids.
        val nativeAdLayout = if (context.isTablet) {
            R.layout.sk_ad_native_leader_view
        } else {
            R.layout.sk_ad_native_banner_view
        }
        val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(nativeAdLayout)
            .setAdvertiserTextViewId(R.id.sk_native_advertiser_text_view)
            .setTitleTextViewId(R.id.sk_native_title_text_view)
            .setBodyTextViewId(R.id.sk_native_body_text_view)
            .setCallToActionButtonId(R.id.sk_native_cta_button)
            .setIconImageViewId(R.id.sk_native_icon_image_view)
            .setOptionsContentViewGroupId(R.id.sk_native_options_view)
            .run {
                // The media content view is bound only when the remote flag is true.
                if (isTrue(remoteConfig.config.ads_settings.bannerMediaContentEnabled)) {
                    setMediaContentViewGroupId(R.id.sk_native_media_content_view)
                } else {
                    this
                }
            }
            .build()
        val adView = MaxNativeAdView(nativeAdViewBinder, context)
        // Parameters are applied before the load that starts in onSubscription below.
        extraParameters.forEach { loader.setExtraParameter(it.key, it.value) }
        localExtras?.forEach { loader.setLocalExtraParameter(it.key, it.value) }
        customData?.let { loader.setCustomData(it) }
        // The load starts in onSubscription, after the subscription is established, so a result emitted
        // with no replay is not missed. first() stops collecting at the first load event.
        val event = adEvents.onSubscription {
            loader.loadAd(adView)
        }.filterIsInstance<NativeAdLoadEvent>().first()

        // Click or revenue events emitted while waiting were dropped by filterIsInstance and are
        // not replayed.
        return when (event) {
            is NativeAdLoadFailed -> {
                // Both branches cast adBannerNoFillTracker to AdBannerNoFillTracker, and the cast
                // throws ClassCastException for any other type.
                val noFillTracker = adBannerNoFillTracker as AdBannerNoFillTracker
                noFillTracker.dependencies.logger.debug("[AdBannerNoFillTracker][nativeError]")
                noFillTracker.isBannerLoaded.value = false
                LoadFailure(event.error)
            }
            is NativeAdLoaded -> {
                val noFillTracker = adBannerNoFillTracker as AdBannerNoFillTracker
                noFillTracker.dependencies.logger.debug("[AdBannerNoFillTracker][nativeLoaded]")
                noFillTracker.isBannerLoaded.value = true
                // Resizing applies only when media content was bound and the device is not a
                // tablet.
                if (isTrue(remoteConfig.config.ads_settings.bannerMediaContentEnabled) && !context.isTablet) {
                    val mediaView = adView.findViewById<View>(R.id.sk_native_media_content_view)
                    if (mediaView != null) {
                        val layoutParams = mediaView.layoutParams
                        if (layoutParams != null) {
                            // Media width follows the ad's aspect ratio, capped by the max width
                            val ratio = aspectRatio?.takeIf { it > 0f } ?: 1.91f
                            val bannerHeight = context.resources
                                .getDimensionPixelSize(R.dimen.sk_ad_native_banner_height)
                            val maxWidth = context.resources
                                .getDimensionPixelSize(R.dimen.sk_ad_media_max_width)
                            layoutParams.width = minOf((bannerHeight * ratio).roundToInt(), maxWidth)
                            mediaView.layoutParams = layoutParams
                        }
                    }
                }
                val nativeAd = event.ad
                val clickEvents = adEvents.filterIsInstance<NativeAdClicked>()
                // Wrapping in flow makes each collection subscribe to adEvents anew, so a
                // collector receives only events emitted after it starts collecting.
                val clicks = flow { emitAll(clickEvents) }
                val revenueEvents = adEvents.filterIsInstance<NativeAdRevenuePaid>()
                val revenues = flow { emitAll(revenueEvents) }
                LoadSuccess(
                    MaxBannerAd(nativeAd, revenues, clicks, bannerType, adView, this, loader)
                )
            }
        }
    }

}
