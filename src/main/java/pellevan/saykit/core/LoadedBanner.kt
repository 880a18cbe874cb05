/*
 * Holds the per-load facts a banner carries after loading. The type is fixed at construction.
 * Floor, floor index, coefficient, extra-load flag, impression id and load time are plain mutable
 * fields behind the AdViewHandle getters and setters, so subclasses supply only the view itself.
 */
package pellevan.saykit.core

import kotlin.time.Duration

/** What the load controller sets on a banner it loaded: the floor it loaded at, its impression id and load time. */
internal abstract class LoadedBanner(private val type: BannerType) : AdViewHandle {
    /**
     * All of these start unset (null, or false for extraLoad) and stay so until a setter is
     * called; nothing here checks the values given.
     */
    private var floor: Float? = null
    private var floorIndex: Int? = null
    private var floorCoefficient: Float? = null
    private var extraLoad = false
    private var impressionId: String? = null
    private var loadTime: Duration? = null

    override fun getType(): BannerType = type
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
}
