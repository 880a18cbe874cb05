// Stand-in for com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener of the ad-quality SDK's public API: told how init ended.
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityInitListener {
    void adQualitySdkInitSuccess();

    void adQualitySdkInitFailed(ISAdQualityInitError error, String message);
}
