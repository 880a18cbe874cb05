// Stand-in for com.smaato.sdk.core.SmaatoSdk of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.core;

public class SmaatoSdk {
    private static String publisherId;

    /** The stand-in's own version. */
    public static String getVersion() {
        return "1.0.0";
    }

    /**
     * Always null here, since nothing sets it; the SDK's returns the publisher ID given at
     * start-up.
     */
    public static String getPublisherId() {
        return publisherId;
    }
}
