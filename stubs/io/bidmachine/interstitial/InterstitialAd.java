// Stand-in for io.bidmachine.interstitial.InterstitialAd of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine.interstitial;

public class InterstitialAd {
    private InterstitialListener listener;

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }
}
