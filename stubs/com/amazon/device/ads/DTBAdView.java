// Stand-in for com.amazon.device.ads.DTBAdView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.amazon.device.ads;

public class DTBAdView {
}
