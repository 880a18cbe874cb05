/*
 * Wraps a loaded MAX web banner view so the banner code can show it and follow its revenue and
 * clicks. loaded sets the ad data, paid adds revenue to that data and emits it, and clicked emits
 * a click record.
 */
package pellevan.saykit.core

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A loaded MAX web banner: its view and ad, and its clicks and paid impressions (the last one kept
 * for a late collector, as the view may be put up before).
 */
internal class MaxWebBanner(private val view: MaxAdView, type: BannerType) : LoadedBanner(type) {
    private lateinit var ad: CustomAdData
    /**
     * Replay 1 with DROP_OLDEST means tryEmit always succeeds and a new collector gets the latest
     * paid impression.
     */
    private val impressions = MutableSharedFlow<AdInfo>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * There is no replay here, so a click emitted while nothing collects is lost.
     */
    private val clicks = MutableSharedFlow<ClickedAd>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * This must run before paid or getAd, since ad stays unset until then.
     */
    fun loaded(maxAd: MaxAd): MaxWebBanner = apply { ad = CustomAdData(maxAd, ClickedAd(maxAd, null, view.adUnitId)) }

    fun paid(maxAd: MaxAd) {
        ad.reportRevenue(maxAd.revenue, maxAd.revenuePrecision)
        impressions.tryEmit(ad)
    }

    fun clicked(maxAd: MaxAd) {
        clicks.tryEmit(ClickedAd(maxAd, null, view.adUnitId))
    }

    override fun getView(): View = view
    override fun getAd(): AdInfo = ad
    override fun getImpressions(): Flow<*> = impressions
    override fun getClicks(): Flow<*> = clicks
    override fun destroy() = view.destroy()

    override fun toString(): String = "MaxWebBanner(ad=${view.adUnitId}, type=$type, floor=$floor, floorIndex=$floorIndex)"
}
