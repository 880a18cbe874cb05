/*
 * Each reason is a stateless data object, so == and when branches match by identity and toString
 * prints the object's name. The interface is not sealed, so a when over reasons needs an else
 * branch.
 */
package pellevan.saykit.core

/**
 * Why a fullscreen ad is not shown. The rules of FullscreenSkipService give the objects below;
 * SkipInterstitialReason and SkipAllReason carry the decider's own reasons.
 */
interface SkipReason : Decision {
    data object LevelStart : SkipReason
    data object SafeInterval : SkipReason
    data object LevelEvery : SkipReason
    data object RwLevelSkip : SkipReason
    data object Probability : SkipReason
    data object OfflinePurchase : SkipReason
    data object LoggingIn : SkipReason
    data object GroupNotFound : SkipReason
    data object PlaceOff : SkipReason
    data object PlaceNotFound : SkipReason
    data object Smart : SkipReason
    data object AfterStart : SkipReason
    data object AfterImpression : SkipReason
}
