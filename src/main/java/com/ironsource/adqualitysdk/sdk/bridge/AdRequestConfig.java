/*
 * Immutable pair of an instance id and the BridgeCallback that receives its events; both are fixed
 * at construction and returned as given, null included.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * What a loaded network instance is known by, and where its SDK calls report events.
 */
final class AdRequestConfig {
    private final String instanceId;
    private final BridgeCallback callback;

    AdRequestConfig(String instanceId, BridgeCallback callback) {
        this.instanceId = instanceId;
        this.callback = callback;
    }

    String getInstanceId() {
        return instanceId;
    }

    BridgeCallback getCallback() {
        return callback;
    }
}
