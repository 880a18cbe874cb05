// Stand-in for com.qq.e.ads.LiteAbstractAD of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.ads;

public class LiteAbstractAD {
    private final java.util.Map<String, Object> extraInfo = new java.util.HashMap<>();

    /**
     * Always an empty map here, since nothing fills it; the SDK's holds the loaded ad's extra
     * information.
     */
    public java.util.Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
