// Stand-in for com.bytedance.sdk.openadsdk.api.PangleAd of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk.api;

public class PangleAd {
    /**
     * Always empty here, since nothing fills it.
     */
    private final java.util.Map<String, Object> mediaExtraInfo = new java.util.HashMap<>();

    public java.util.Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }
}
