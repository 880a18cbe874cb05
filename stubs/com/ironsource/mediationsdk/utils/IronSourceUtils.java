// Stand-in for com.ironsource.mediationsdk.utils.IronSourceUtils of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    /** The stand-in's own version. */
    public static String getSDKVersion() {
        return "1.0.0";
    }
}
