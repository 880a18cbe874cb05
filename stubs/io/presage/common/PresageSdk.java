// Stand-in for io.presage.common.PresageSdk of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.presage.common;

public class PresageSdk {
    /** The stand-in's own version. */
    public static String getAdsSdkVersion() {
        return "1.0.0";
    }
}
