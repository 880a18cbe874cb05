package pellevan.saykit.core

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import kotlin.time.Duration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A loaded MAX web banner: its view and ad, the floor it loaded at, and its clicks and paid
 * impressions (the last one kept for a late collector, as the view may be put up before).
 */
internal class MaxWebBanner(private val view: MaxAdView, private val type: BannerType) : AdViewHandle {
    private lateinit var ad: CustomAdData
    private var floor: Float? = null
    private var floorIndex: Int? = null
    private var floorCoefficient: Float? = null
    private var extraLoad = false
    private var impressionId: String? = null
    private var loadTime: Duration? = null
    private val impressions = MutableSharedFlow<AdInfo>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val clicks = MutableSharedFlow<ClickedAd>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun loaded(maxAd: MaxAd): MaxWebBanner = apply { ad = CustomAdData(maxAd, ClickedAd(maxAd, null, view.adUnitId)) }

    fun paid(maxAd: MaxAd) {
        ad.reportRevenue(maxAd.revenue, maxAd.revenuePrecision)
        impressions.tryEmit(ad)
    }

    fun clicked(maxAd: MaxAd) {
        clicks.tryEmit(ClickedAd(maxAd, null, view.adUnitId))
    }

    override fun getView(): View = view
    override fun getType(): BannerType = type
    override fun getAd(): AdInfo = ad
    override fun getFloor(): Float? = floor
    override fun setFloor(floor: Float?) { this.floor = floor }
    override fun getFloorIndex(): Int? = floorIndex
    override fun setFloorIndex(floorIndex: Int?) { this.floorIndex = floorIndex }
    override fun getFloorCoefficient(): Float? = floorCoefficient
    override fun setFloorCoefficient(floorCoefficient: Float?) { this.floorCoefficient = floorCoefficient }
    override fun isExtraLoad(): Boolean = extraLoad
    override fun setExtraLoad(extraLoad: Boolean) { this.extraLoad = extraLoad }
    override fun getImpressionId(): String? = impressionId
    override fun setImpressionId(impressionId: String?) { this.impressionId = impressionId }
    override fun getLoadTime(): Duration? = loadTime
    override fun setLoadTime(loadTime: Duration?) { this.loadTime = loadTime }
    override fun getImpressions(): Flow<*> = impressions
    override fun getClicks(): Flow<*> = clicks
    override fun destroy() = view.destroy()

    override fun toString(): String = "MaxWebBanner(ad=${view.adUnitId}, type=$type, floor=$floor, floorIndex=$floorIndex)"
}
