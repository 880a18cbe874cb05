// Stand-in for com.qq.e.comm.managers.status.APPStatus of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.comm.managers.status;

public class APPStatus {
    private String appId;

    /**
     * Always null here; the SDK's returns the app ID it was started with.
     */
    public String getAPPID() {
        return appId;
    }
}
