/*
 * Keeps the global switches in volatile fields of one shared instance, so any thread sees the
 * latest values. load lays a configuration over the current values, and each absent key keeps its
 * old value. The defaults (enabled, no test mode, retry delay 5000) therefore last until
 * overridden.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * The SDK-wide switches from the configuration; until one is loaded, the SDK runs with all
 * networks enabled and no test mode.
 */
final class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    private volatile boolean loaded;
    private volatile boolean testMode;
    private volatile boolean enabled = true;
    private volatile long retryDelay = 5000L;

    private SdkSettings() {
    }

    static SdkSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the settings of a loaded configuration.
     */
    void load(JSONObject settings) {
        testMode = settings.optBoolean("test_mode", testMode);
        enabled = settings.optBoolean("enabled", enabled);
        retryDelay = settings.optLong("retry_delay", retryDelay);
        // loaded is written last, so a reader that sees it true also sees the values written
        // before it.
        loaded = true;
    }

    boolean isLoaded() {
        return loaded;
    }

    /**
     * Ready to start every network: the configuration is loaded.
     */
    boolean isReady() {
        return loaded;
    }

    boolean isTestMode() {
        return testMode;
    }

    boolean isEnabled() {
        return enabled;
    }

    long getRetryDelay() {
        return retryDelay;
    }
}
