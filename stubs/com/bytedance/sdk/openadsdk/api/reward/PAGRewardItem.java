// Stand-in for com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
    /**
     * Never set, so this stub always gives 0 and null.
     */
    private int rewardAmount;
    private String rewardName;

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
