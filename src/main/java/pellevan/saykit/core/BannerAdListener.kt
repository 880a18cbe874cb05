/*
 * Translates the AdView's callbacks into events on a shared flow, building the ad info from the
 * view's response info through the loader.
 */
package pellevan.saykit.core

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hands an AdMob banner's callbacks to its events: the load's outcome, and the ad on each click.
 * price and key hold the last paid value and its precision.
 */
internal class BannerAdListener(
    private val loader: AdMobBannerWebLoader,
    private val adView: AdView,
    private val events: MutableSharedFlow<Any>,
    private val price: Ref.ObjectRef<Double>,
    private val key: Ref.ObjectRef<String>,
) : AdListener() {
    override fun onAdLoaded() {
        val ad = loader.createBannerAd(adView.responseInfo, "onAdLoaded")
        // When the loader builds no ad from the response info, the load counts as failed, with a
        // synthesized internal-error LoadAdError.
        events.tryEmit(if (ad != null) AdLoaded(ad) else AdLoadFailed(AdmobAdError(LoadAdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "no response info", "com.google.android.gms.ads", null, null), loader.adUnitId)))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        events.tryEmit(AdLoadFailed(AdmobAdError(error, loader.adUnitId)))
    }

    override fun onAdClicked() {
        // A click emits the ad itself; when no ad can be built, nothing is sent.
        loader.createBannerAd(adView.responseInfo, "onAdClicked")?.let { events.tryEmit(it) }
    }
}
