// Stand-in for com.ironsource.adqualitysdk.sdk.IronSourceAdQuality, the ad-quality SDK's public entry point, which is not part of this build: its version only.
package com.ironsource.adqualitysdk.sdk;

public final class IronSourceAdQuality {
    private IronSourceAdQuality() {
    }

    public static String getSDKVersion() {
        // Always this fixed string, not the version of a served SDK.
        return "1.0.0";
    }
}
