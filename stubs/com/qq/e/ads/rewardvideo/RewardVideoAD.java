// Stand-in for com.qq.e.ads.rewardvideo.RewardVideoAD of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
    /**
     * Neither field is ever filled here, so getExts stays empty and getRewardAdType gives 0,
     * unlike a loaded SDK ad.
     */
    private final java.util.Map<String, String> exts = new java.util.HashMap<>();
    private int rewardAdType;

    public java.util.Map<String, String> getExts() {
        return exts;
    }

    public int getRewardAdType() {
        return rewardAdType;
    }

    public static class ADListenerAdapter {
    }
}
