/*
 * Reports the Implementation-Version from the manifest entry of the package that holds sdkClass,
 * and does nothing else: findClass returns null and buildHandlers an empty map. The nested
 * subclass only swaps the class whose package is read. The version is null when the package or its
 * manifest entry is missing. It is also null when loading the class fails with a LinkageError,
 * such as NoClassDefFoundError where that class is not in the app.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.unity3d.services.UnityServices;
import com.unity3d.services.ads.adunit.AdUnitActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridge of a network whose SDK is only detected: it names no classes and no calls, and its
 * version is the one in the package manifest of the SDK class it watches.
 */
class UnityAdsConfig extends BridgeBase {
    UnityAdsConfig(String name) {
        super(name);
    }

    /**
     * The class whose package carries the version.
     */
    Class<?> sdkClass() {
        return UnityServices.class;
    }

    @Override
    public String getSdkVersion() {
        try {
            Package sdkPackage = sdkClass().getPackage();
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

    /**
     * The same network seen through its ad activity.
     */
    static final class UnityActivityConfig extends UnityAdsConfig {
        UnityActivityConfig(String name) {
            super(name);
        }

        @Override
        Class<?> sdkClass() {
            return AdUnitActivity.class;
        }
    }
}
