package pellevan.saykit.core

import kotlin.time.Duration

/** A banner was put up, to stay refreshTimeout. */
data class BannerShownEvent(
    val refreshTimeout: Duration,
    val ad: AdInfo,
    val placement: String?,
    val type: BannerType,
    val loadTime: Duration,
    override val waterfall: Any?,
    val impressionId: String?,
    val creativeId: String?,
) : BannerEvent
