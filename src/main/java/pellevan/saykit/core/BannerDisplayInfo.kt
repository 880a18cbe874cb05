package pellevan.saykit.core

import kotlin.time.Duration

/** A banner put on screen: the ad, how it was requested, and how long it took to load. */
internal class BannerDisplayInfo(
    val ad: AdInfo,
    val bannerType: BannerType,
    val floor: Float?,
    val floorIndex: Int?,
    val bannerFloorCoef: Float?,
    val autoShow: Boolean,
    val bidFloors: String?,
    val loadTime: Duration,
)
