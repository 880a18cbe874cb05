package pellevan.saykit.core

/** The fullscreen ad kinds, as the ad loaders and their impressions name them. */
enum class AdType2 {
    Interstitial,
    Rewarded,
}
