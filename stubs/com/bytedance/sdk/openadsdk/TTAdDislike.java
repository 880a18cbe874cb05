// Stand-in for com.bytedance.sdk.openadsdk.TTAdDislike of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    public interface DislikeInteractionCallback {
    }
}
