package pellevan.saykit.core

/** A banner unit was asked for an ad, at that floor. */
data class FetchEvent(
    val adUnitId: String,
    val type: BannerType,
    val floor: Float?,
    val floorIndex: Int?,
    val floorCoefficient: Float?,
)
