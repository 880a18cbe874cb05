// Stand-in for com.bytedance.sdk.openadsdk.api.init.PAGSdk of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGSdk {
    /** The stand-in's own version. */
    public static String getSDKVersion() {
        return "1.0.0";
    }
}
