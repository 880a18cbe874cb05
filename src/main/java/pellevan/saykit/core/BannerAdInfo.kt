package pellevan.saykit.core

/** A paid banner impression: the ad, how it was requested, and the bid price it won at. */
internal class BannerAdInfo(
    val ad: AdInfo,
    val bannerType: BannerType,
    val floor: Float?,
    val floorIndex: Int?,
    val bannerFloorCoef: Float?,
    val autoShow: Boolean,
    val bidFloors: String?,
    val bidPrice: Double,
)
