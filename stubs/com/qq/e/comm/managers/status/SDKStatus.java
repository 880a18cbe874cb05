// Stand-in for com.qq.e.comm.managers.status.SDKStatus of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    /** The stand-in's own version. */
    public static String getIntegrationSDKVersion() {
        return "1.0.0";
    }
}
