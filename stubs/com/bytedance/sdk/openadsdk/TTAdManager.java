// Stand-in for com.bytedance.sdk.openadsdk.TTAdManager of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    /** The stand-in's own version. */
    public String getSDKVersion() {
        return "1.0.0";
    }
}
