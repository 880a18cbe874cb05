// Stand-in for com.ironsource.adqualitysdk.sdk.ISAdQualityInitError of the ad-quality SDK's public API: why init failed.
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError {
    CONNECTOR_LOAD_TIMEOUT,
    CONFIG_LOAD_TIMEOUT,
    NO_NETWORK_CONNECTION,
    AD_NETWORK_VERSION_NOT_SUPPORTED_YET
}
