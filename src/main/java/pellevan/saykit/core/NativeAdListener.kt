/*
 * Turns each MAX native callback into a NativeAdEvent on the loader's adEvents and tags every
 * record with the loader's ad unit id.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

/** Hands the MAX native loader's callbacks to its loader's events. */
internal class NativeAdListener(private val owner: MaxBannerNativeLoader) : MaxNativeAdListener(), MaxAdRevenueListener {
    /**
     * The MAX view passed in is ignored; only the ad data goes out.
     */
    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
        owner.adEvents.tryEmit(NativeAdLoaded(CustomAdData(ad, ClickedAd(ad, null, owner.getAdUnitId()))))
    }

    /**
     * The error wrapper takes the loader's unit id, while the event keeps the id that MAX reports.
     */
    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        owner.adEvents.tryEmit(NativeAdLoadFailed(adUnitId, MaxAdErrorWrapper(error, owner.getAdUnitId())))
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        owner.adEvents.tryEmit(NativeAdClicked(ClickedAd(ad, null, owner.getAdUnitId())))
    }

    /**
     * tryEmit never suspends inside a MAX callback.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        owner.adEvents.tryEmit(NativeAdRevenuePaid(ClickedAd(ad, null, owner.getAdUnitId())))
    }
}
