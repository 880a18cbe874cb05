// Stand-in for io.bidmachine.interstitial.InterstitialListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine.interstitial;

public interface InterstitialListener {
}
