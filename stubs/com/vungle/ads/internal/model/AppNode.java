// Stand-in for com.vungle.ads.internal.model.AppNode of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.vungle.ads.internal.model;

public class AppNode {
    private String appId;

    public String getAppId() {
        return appId;
    }
}
