/*
 * Impression event named "imp_int" for interstitials and "imp_rew" for any other FullscreenAdType.
 */
package pellevan.saykit.core

internal data class FullscreenAdImpression(
    val type: FullscreenAdType,
    val adInfo: FullscreenAdInfo,
    val replaceReason: String?,
    val sessionEventCount: Int,
    val networkImpressionCount: Int?,
) : TrackedEvent(name = if (type == FullscreenAdType.Interstitial) "imp_int" else "imp_rew")
