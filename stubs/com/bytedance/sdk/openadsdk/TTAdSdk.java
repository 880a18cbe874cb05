// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
