/*
 * Sealed hierarchy whose only state is a banner impression holding its ad.
 */
package pellevan.saykit.core

/** The ad the player saw last. */
sealed class AdState {
    data class BannerImpression(val ad: AdInfo) : AdState()
}
