// Stand-in for com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    private LevelPlayNativeAdListener listener;

    public void setListener(LevelPlayNativeAdListener listener) {
        // Stored but never called here.
        this.listener = listener;
    }
}
