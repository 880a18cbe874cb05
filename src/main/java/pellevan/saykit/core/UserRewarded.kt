/*
 * Ad event that carries only the FullscreenAdInfo of its ad.
 */
package pellevan.saykit.core

internal data class UserRewarded(
    val adInfo: FullscreenAdInfo
) : AdEvent
