// Stand-in for com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdLoadListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdLoadListener {
}
