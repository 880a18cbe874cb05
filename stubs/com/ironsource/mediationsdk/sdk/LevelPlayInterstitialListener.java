// Stand-in for com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.mediationsdk.sdk;

/**
 * No callback methods here, unlike the SDK's listener interface.
 */
public interface LevelPlayInterstitialListener {
}
