/*
 * A sealed hierarchy that consumers switch on by subclass. Data classes and data objects give
 * value equality, so two events with the same fields compare equal.
 */
package pellevan.saykit.core

import kotlin.time.Duration

/**
 * What the live updates report: each request's outcome, the timer, and the parts of an answer for
 * the code that applies them.
 */
sealed class OutputEvent {
    data class UpdateFetched(val measure: String, val success: Boolean) : OutputEvent()

    data object NonConfirmedIaps : OutputEvent()

    /** The period until the next request; zero when the timer is off. */
    data class TimerState(val duration: Duration) : OutputEvent()

    /**
     * Interstitial and rewarded settings come in matching pairs of fields. Banner and native carry
     * only floor lists, and only interstitial has a lite loader.
     */
    data class AdsSettingsUpdate(
        val interstitialBaseLoaders: List<BaseLoader>?,
        val rewardedBaseLoaders: List<BaseLoader>?,
        val interstitialPreBiddingLoader: PreBiddingLoader?,
        val rewardedPreBiddingLoader: PreBiddingLoader?,
        val interstitialPostBiddingLoader: PostBiddingLoader?,
        val rewardedPostBiddingLoader: PostBiddingLoader?,
        val interstitialLiteLoader: LiteLoader?,
        val interstitialPayloads: String?,
        val rewardedPayloads: String?,
        val interstitialFetchIds: List<String>?,
        val rewardedFetchIds: List<String>?,
        val bannerFloors: List<Float>?,
        val nativeFloors: List<Float>?,
        val networkSettings: List<NetworkSettings>?,
    ) : OutputEvent()

    /**
     * Separate counts for interstitial and rewarded; either may be null.
     */
    data class PostBiddingTries(val interstitial: Int?, val rewarded: Int?) : OutputEvent()

    /**
     * A delay in milliseconds, held as a Float that may be null.
     */
    data class PreBiddingDelay(val ms: Float?) : OutputEvent()

    /** The ad group's four skip timers in seconds, in RemoteConfigGroup.timers order; null leaves one unset. */
    data class TimersUpdated(
        val adGroupFirst: Int?,
        val adGroupFourth: Int?,
        val adGroupSecond: Int?,
        val adGroupThird: Int?,
    ) : OutputEvent()

    data class RewardReplaceUpdated(val state: Boolean) : OutputEvent()

    /**
     * A single non-null float, unlike the nullable fields in the other events.
     */
    data class BannerFloorCoefficient(val value: Float) : OutputEvent()
}
