/*
 * Loads one MAX banner per call. A fresh MaxAdView is built, wired to a MaxWebBanner and given the
 * floor and custom data, then loadAd suspends until the view's first load callback. Success
 * returns the wrapped banner, and failure destroys the view and returns the error. Either way, the
 * no-fill tracker's loaded flag follows the outcome.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.CompletableDeferred
import pellevan.shared.util.getAsString

/**
 * The MAX web banner loader of one ad unit: each load makes a MaxAdView asked at the floor and
 * waits for its answer; a loaded view becomes a MaxWebBanner.
 */
internal class MaxBannerLoader(
    private val adUnitId: String,
    private val bannerType: BannerType,
    dependencies: BannerLoaderDependencies,
) : AdAdapter, BannerLoaderDependencies by dependencies {

    override fun getAdUnitId(): String = adUnitId

    /** Each load makes its own view, so there is nothing to set up. */
    override suspend fun initIfNeeded() {
        logger.debug("[MaxBannerLoader][initIfNeeded] adUnitId=$adUnitId, bannerType=$bannerType")
    }

    override suspend fun loadAd(floor: Float?, extras: AmazonBid?, customData: String?): LoadResult = runInContext {
        logger.debug("[MaxBannerLoader][load] adUnitId=$adUnitId, floor=$floor")
        val view = MaxAdView(adUnitId, context)
        val banner = MaxWebBanner(view, bannerType)
        // complete on a finished deferred returns false, so only the first load answer counts.
        val result = CompletableDeferred<LoadResult>()
        view.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                result.complete(LoadSuccess(banner.loaded(ad)))
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                result.complete(LoadFailure(MaxAdErrorWrapper(error, adUnitId)))
            }

            // The listener stays on the view, so later clicks still reach the banner.
            override fun onAdClicked(ad: MaxAd) = banner.clicked(ad)
            override fun onAdDisplayed(ad: MaxAd) = Unit
            override fun onAdHidden(ad: MaxAd) = Unit
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = Unit
            override fun onAdExpanded(ad: MaxAd) = Unit
            override fun onAdCollapsed(ad: MaxAd) = Unit
        })
        view.setRevenueListener { banner.paid(it) }
        // The floor goes in as a string, or null when there is none.
        view.setExtraParameter("jC7Fp", floor?.getAsString())
        customData?.let { view.setCustomData(it) }
        AdLoadCoroutine(view).load()
        // There is no timeout here: the call waits until one of the two load callbacks fires.
        val loaded = result.await()
        // The cast throws ClassCastException if the dependency is another implementation.
        val noFillTracker = adBannerNoFillTracker as AdBannerNoFillTracker
        noFillTracker.isBannerLoaded.value = loaded is LoadSuccess
        if (loaded is LoadFailure) view.destroy()
        loaded
    }
}
