package pellevan.saykit.core

/**
 * Data class, so events with equal adInfo compare equal.
 */
internal data class UserRewarded(
    val adInfo: AdInfo3
) : AdEvent
