/*
 * Bridge for the AwesomeAds SDK that reports only its presence. The version comes from the SDK
 * package's manifest, while class lookups return null and the handler map is empty, so every
 * BridgeBase.call returns null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

import tv.superawesome.sdk.publisher.AwesomeAds;

/**
 * Bridge of a network whose SDK is only detected: it names no classes and no calls, and its
 * version is the one in the SDK's package manifest.
 */
final class AwesomeAdsConfig extends BridgeBase {
    AwesomeAdsConfig(String name) {
        super(name);
    }

    @Override
    public String getSdkVersion() {
        try {
            Package sdkPackage = AwesomeAds.class.getPackage();
            return sdkPackage != null ? sdkPackage.getImplementationVersion() : null;
        } catch (LinkageError e) {
            return null;
        }
    }

    @Override
    Class findClass(String key) {
        return null;
    }

    @Override
    Map<String, Handler> buildHandlers() {
        return new HashMap<>();
    }
}
