// Stand-in for com.ironsource.adqualitysdk.sdk.ISAdQualityAdType of the ad-quality SDK's public API: ad types by their number.
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityAdType {
    UNKNOWN,
    INTERSTITIAL,
    REWARDED,
    REWARDED_VIDEO,
    VIDEO;

    public static ISAdQualityAdType fromInt(int value) {
        ISAdQualityAdType[] types = values();
        return value >= 0 && value < types.length ? types[value] : UNKNOWN;
    }
}
