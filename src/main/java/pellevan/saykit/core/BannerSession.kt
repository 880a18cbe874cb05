package pellevan.saykit.core

import android.view.View
import com.google.android.gms.ads.AdView
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** A loaded AdMob web banner: its view and ad, the floor it loaded at, and its paid impressions and clicks. */
internal class BannerSession(
    private val ad: AdmobAdData,
    private val impressions: Flow<AdReadyEvent>,
    private val clicks: Flow<AdmobAdData>,
    private val type: BannerType,
    private val adView: AdView,
    private val loader: AdMobBannerWebLoader,
) : AdViewHandle {
    private var floor: Float? = null
    private var floorIndex: Int? = null
    private var floorCoefficient: Float? = null
    private var extraLoad = false
    private var impressionId: String? = null
    private var loadTime: Duration? = null

    override fun getView(): View = adView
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
    /** Each paid impression tells its ad, with the revenue paid. */
    override fun getImpressions(): Flow<*> = impressions.map { it.record }
    override fun getClicks(): Flow<*> = clicks

    /** The view is destroyed on the main thread (AdViewDestroyer). */
    override fun destroy() {
        AppDependencies.scope.value.launch(loader.coroutineContexts.main, block = AdViewDestroyer(adView))
    }
}
