// Stand-in for com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk.activity;

public class TTRewardVideoActivity {
}
