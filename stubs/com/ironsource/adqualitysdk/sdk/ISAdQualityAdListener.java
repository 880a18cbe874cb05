// Stand-in for com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener of the ad-quality SDK's public API: the app's ad listener, passed through as a type.
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityAdListener {
}
