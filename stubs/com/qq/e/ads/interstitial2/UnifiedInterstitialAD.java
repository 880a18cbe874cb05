// Stand-in for com.qq.e.ads.interstitial2.UnifiedInterstitialAD of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    private final java.util.Map<String, Object> ext = new java.util.HashMap<>();

    /**
     * Always an empty map here; the SDK's returns the loaded ad's extra fields.
     */
    public java.util.Map<String, Object> getExt() {
        return ext;
    }
}
