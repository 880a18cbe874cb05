// Stand-in for com.unity3d.mediation.rewarded.LevelPlayRewardedAd of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.unity3d.mediation.rewarded;

public class LevelPlayRewardedAd {
}
