// Stand-in for com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType of the ad-quality SDK's public API: the kind of device id; no value is named by the code here.
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityDeviceIdType {
}
