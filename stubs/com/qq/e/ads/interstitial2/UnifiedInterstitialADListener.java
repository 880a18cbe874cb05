// Stand-in for com.qq.e.ads.interstitial2.UnifiedInterstitialADListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.ads.interstitial2;

/**
 * No callback methods here, unlike the SDK's listener interface.
 */
public interface UnifiedInterstitialADListener {
}
