package pellevan.saykit.core

/**
 * The four ads-group delays of a live update, in seconds, in the order of the group's timers;
 * null where the update gave none. While any is set they replace the config group's delays.
 */
data class SkipDelays(
    val skipAfterFirstAppStartSec: Int?,
    val skipAfterInterstitialSec: Int?,
    val skipAfterRewardedSec: Int?,
    val skipAfterStartSec: Int?,
)
