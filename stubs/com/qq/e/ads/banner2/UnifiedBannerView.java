// Stand-in for com.qq.e.ads.banner2.UnifiedBannerView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.ads.banner2;

/**
 * A plain class here; the SDK's banner is an Android view.
 */
public class UnifiedBannerView {
}
