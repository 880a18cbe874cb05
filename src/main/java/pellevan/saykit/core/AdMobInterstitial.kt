/*
 * The AdMob loader for interstitials. It keeps the loaded InterstitialAd and runs AdMob's load and
 * show on the main dispatcher, then resumes the caller's continuation when each one finishes.
 */
package pellevan.saykit.core

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

/**
 * The AdMob interstitial loader: loads and shows on the main thread; InterstitialLoadCallback
 * keeps the loaded ad and gives it its callbacks.
 */
internal class AdMobInterstitial(adUnitId: String, dependencies: LoaderDependencies) : AdMobLoader(adUnitId, dependencies) {
    @JvmField
    var interstitialAd: InterstitialAd? = null

    override val loaderName = "AdMobInterstitial"

    override val adType = FullscreenAdType.Interstitial

    /**
     * The loader is ready only when both an ad and a callback are set.
     */
    override fun isReady(): Boolean = interstitialAd != null && callback != null

    override fun load(adRequest: AdRequest, c: AdMobLoadContinuation): Any? = suspend {
        withContext(dependencies.coroutineContexts.main) {
            val callback = InterstitialLoadCallback(this@AdMobInterstitial)
            // The callback is stored before load starts, so it is already in place when AdMob
            // calls back.
            this@AdMobInterstitial.callback = callback
            InterstitialAd.load(dependencies.context, adUnitId, adRequest, callback)
        }
    }.startCoroutineUninterceptedOrReturn(c)

    override fun show(activity: Activity, c: AdMobShowContinuation): Any? = suspend {
        // With no ad loaded nothing is shown, and the call just returns.
        withContext(dependencies.coroutineContexts.main) { interstitialAd?.show(activity) }
    }.startCoroutineUninterceptedOrReturn(c)
}
