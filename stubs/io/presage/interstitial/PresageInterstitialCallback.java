// Stand-in for io.presage.interstitial.PresageInterstitialCallback of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.presage.interstitial;

public interface PresageInterstitialCallback {
}
