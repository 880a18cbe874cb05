/*
 * Reports which fullscreen ad is showing by asking both managers in turn.
 */
package pellevan.saykit.core

/** The full-screen ad (interstitial or rewarded) on screen now, or null while none is. */
internal object AdDisplayManager {
    /**
     * The interstitial manager is asked first, so if both report an ad, the interstitial's is
     * returned.
     */
    val currentAd: AdEventInfo?
        get() = AppDependencies.interstitialManager.value.currentAd ?: AppDependencies.rewardedManager.value.currentAd
}
