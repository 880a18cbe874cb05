package pellevan.saykit.core

import kotlin.time.Duration

/**
 * Contextual information associated with an ad.
 */
internal data class AdContext(
    val isRewarded: Boolean = false,
    val replaceReason: String? = null,
    val fetchId: Int? = null,
    val floor: Float? = null,
    val payload: String? = null,
    val floorIndex: Int? = null,
    val floorCoefficient: Float? = null,
    val timers: List<AdTimerEntry>? = null,
    val isExtraLoad: Boolean? = null,
    val adUnitType: AdUnitType? = null,
    val postBidCoefficient: Float? = null,
    val postBidNetworkCoefficient: Float? = null,
    val adjustedCpm: Long? = null,
    val iirCpmCoefficient: Float? = null,
    val isPenaltyTimeoutShow: Boolean = false,
    val loadedAds: List<LoadedAdSnapshot>? = null,
    val selectionReason: SkipPriority? = null,
    val globalEventCount: Int? = null,
    val sessionEventCount: Int? = null,
    val networkImpressionCount: Int? = null,
    val globalInterReplaceRewardCount: Int? = null,
    val sessionInterReplaceRewardCount: Int? = null,
    val isCrossAdUnitFallback: Boolean = false,
    val liteOrder: Int? = null,
    val liteCpm: Long? = null,
    val liteTypes: List<LiteReason>? = null,
    val isPremium: Boolean = false,
    val bannerId: String? = null,
    val isLiveFetch: Boolean = false,
    val timeSinceBackground: Duration? = null,
)
