// Stand-in for com.tapjoy.Tapjoy of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.tapjoy;

public class Tapjoy {
    /** The stand-in's own version. */
    public static String getVersion() {
        return "1.0.0";
    }
}
