// Stand-in for com.bytedance.sdk.openadsdk.TTAdConfig of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    /**
     * Never set in this stub, so both getters give null.
     */
    private String appId;
    private String data;

    public String getAppId() {
        return appId;
    }

    public String getData() {
        return data;
    }
}
