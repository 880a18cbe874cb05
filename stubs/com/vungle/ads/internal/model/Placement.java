// Stand-in for com.vungle.ads.internal.model.Placement of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.vungle.ads.internal.model;

public class Placement {
    private String referenceId;
    private boolean rewardedVideo;

    public String getReferenceId() {
        return referenceId;
    }

    public boolean isRewardedVideo() {
        return rewardedVideo;
    }
}
