/*
 * Wraps one network instance: its identity comes from the request config, its version from the
 * bridge, and its limits from a settings JSON filled through put. handleEvent queues bridge calls
 * on the TaskQueue. destroy stops further calls from running, including those already queued.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A loaded network instance: its bridge, the name it was loaded under, and the version limits its
 * configuration sets. Events for the network run its bridge's SDK calls one after another.
 */
final class NetworkAdInfo {
    static final String MIN_VERSION = "min_version";
    static final String MAX_VERSION = "max_version";
    static final String REQUIRED_SDK_VERSION = "required_sdk_version";
    static final String REQUIRED = "required";

    private final Context context;
    private final AdRequestConfig config;
    private final AdRequestHandler requestHandler;
    private final TaskQueue taskQueue;
    private final BridgeBase bridge;
    private final JSONObject settings = new JSONObject();
    /**
     * volatile because destroy may run on a thread other than the queue's worker.
     */
    private volatile boolean destroyed;

    NetworkAdInfo(Context context, AdRequestConfig config, AdRequestHandler requestHandler, TaskQueue taskQueue, BridgeBase bridge) {
        this.context = context;
        this.config = config;
        this.requestHandler = requestHandler;
        this.taskQueue = taskQueue;
        this.bridge = bridge;
    }

    /**
     * The name the instance was loaded and registered under.
     */
    String getName() {
        // getName, getInstanceId and getId all return the same config value.
        return config.getInstanceId();
    }

    String getInstanceId() {
        return config.getInstanceId();
    }

    String getId() {
        return config.getInstanceId();
    }

    /**
     * The name of the network, as its bridge is named.
     */
    String getNetworkName() {
        return bridge.getName();
    }

    String getLabel() {
        return getNetworkName() + " (" + getInstanceId() + ")";
    }

    /**
     * The version of the network's SDK, or null when the SDK is not there.
     */
    String getVersion() {
        return bridge.getSdkVersion();
    }

    String getMinVersion() {
        // optString turns a stored non-string value, such as the number 3, into its text.
        return settings.optString(MIN_VERSION, "0");
    }

    /**
     * The newest version allowed; with no limit set, the SDK's own version.
     */
    String getMaxVersion() {
        String max = settings.optString(MAX_VERSION, null);
        // With no max set, this returns whatever getVersion gives, which can be null.
        return max != null ? max : getVersion();
    }

    String getRequiredSdkVersion() {
        return settings.optString(REQUIRED_SDK_VERSION, null);
    }

    boolean isRequired() {
        return settings.optBoolean(REQUIRED, false);
    }

    /**
     * Sets one of the instance's settings.
     */
    void put(String key, Object value) {
        try {
            // org.json removes the key when value is null and throws on a non-finite number; in
            // that case the setting is logged and skipped.
            settings.put(key, value);
        } catch (JSONException e) {
            Logger.e("NetworkAdInfo", "bad setting " + key, e);
        }
    }

    /**
     * Runs the bridge's SDK call for the event, in turn with the instance's other calls.
     */
    void handleEvent(final String name, final List<Object> data) {
        // The early exit avoids queuing work after destroy.
        if (destroyed) {
            return;
        }
        taskQueue.add(() -> {
            // Checked again when the task runs, because destroy may come between queuing and
            // running.
            if (!destroyed) {
                try {
                    bridge.call(name, data, config.getCallback());
                } catch (RuntimeException | LinkageError e) {
                    ErrorReporter.report("NetworkAdInfo", getLabel() + ": " + name + " failed", e, true);
                }
            }
        });
    }

    void destroy() {
        destroyed = true;
    }
}
