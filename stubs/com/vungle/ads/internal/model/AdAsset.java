// Stand-in for com.vungle.ads.internal.model.AdAsset of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.vungle.ads.internal.model;

public class AdAsset {
}
