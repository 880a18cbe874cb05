package pellevan.saykit.core

import kotlin.time.Duration

/** A banner unit's request failed after duration. */
data class LoadErrorEvent(
    val error: LoadError,
    val duration: Duration,
    val adUnitId: String,
    val type: BannerType,
    val floor: Float?,
    val floorIndex: Int?,
    val floorCoefficient: Float?,
)
