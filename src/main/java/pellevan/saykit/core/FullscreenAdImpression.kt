package pellevan.saykit.core

/**
 * The name is "imp_int" for interstitials; every other type reports "imp_rew".
 */
internal data class FullscreenAdImpression(
    val type: AdType2,
    val adInfo: AdInfo3,
    val replaceReason: String?,
    val sessionEventCount: Int,
    val networkImpressionCount: Int?,
) : TrackedEvent2(name = if (type == AdType2.Interstitial) "imp_int" else "imp_rew")
