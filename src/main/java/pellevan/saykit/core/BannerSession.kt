/*
 * Wraps a loaded AdMob banner for the banner pipeline: getView hands out the AdView, the
 * impression flow is mapped to each event's record, and destroy passes the view to the main
 * thread.
 */
package pellevan.saykit.core

import android.view.View
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** A loaded AdMob web banner: its view and ad, and its paid impressions and clicks. */
internal class BannerSession(
    private val ad: AdmobAdData,
    private val impressions: Flow<AdReadyEvent>,
    private val clicks: Flow<AdmobAdData>,
    type: BannerType,
    private val adView: AdView,
    private val loader: AdMobBannerWebLoader,
) : LoadedBanner(type) {
    override fun getView(): View = adView
    override fun getAd(): AdInfo = ad

    /** Each paid impression tells its ad, with the revenue paid. */
    override fun getImpressions(): Flow<*> = impressions.map { it.record }
    override fun getClicks(): Flow<*> = clicks

    /** The view is destroyed on the main thread (AdViewDestroyer). */
    override fun destroy() {
        // Launched on the app-wide scope, so destroy returns at once and does not wait for the
        // view to be torn down.
        AppDependencies.scope.value.launch(loader.coroutineContexts.main, block = AdViewDestroyer(adView))
    }
}
