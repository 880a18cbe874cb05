// Stand-in for io.presage.interstitial.PresageInterstitial of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.presage.interstitial;

public class PresageInterstitial {
    private PresageInterstitialCallback callback;

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }
}
