// Stand-in for com.ironsource.mediationsdk.ads.nativead.LevelPlayMediaView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayMediaView {
}
