// Stand-in for com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedAd {
}
