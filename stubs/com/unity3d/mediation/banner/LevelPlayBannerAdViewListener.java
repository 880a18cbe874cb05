// Stand-in for com.unity3d.mediation.banner.LevelPlayBannerAdViewListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.unity3d.mediation.banner;

public interface LevelPlayBannerAdViewListener {
}
