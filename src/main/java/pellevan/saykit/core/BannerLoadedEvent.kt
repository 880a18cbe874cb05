package pellevan.saykit.core

import kotlin.time.Duration

/** A banner loaded in loadTime; otherLoaded tells whether the store's other slot held one too. */
data class BannerLoadedEvent(
    val ad: AdInfo,
    val network: MediationType,
    val loadTime: Duration,
    val type: BannerType,
    val floor: Float?,
    val floorIndex: Int?,
    val floorCoefficient: Float?,
    val otherLoaded: Boolean,
)
