// Stand-in for com.vungle.ads.BaseFullscreenAd of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.vungle.ads;

public class BaseFullscreenAd {
}
