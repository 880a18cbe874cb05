/*
 * Subclasses supply the version, the class lookup and the handler map, while BridgeBase adds lazy,
 * synchronized dispatch through call and derives isActive and getData from the version methods.
 * Scripts reach SDK methods by key through call, which builds the handler map on first use and
 * reuses it afterwards.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.Map;

/**
 * What the ad-quality scripts see of one ad network's SDK: its version, its classes by lookup key
 * and its getters and setters as handlers by method key. Each network's subclass holds the keys.
 */
public abstract class BridgeBase {
    /**
     * One SDK call; the arguments come from a script, in the order the call takes them.
     */
    public interface Handler {
        Object handle(List<Object> args, BridgeCallback callback);
    }

    private final String name;
    /**
     * Null until the first call, then kept for the life of the bridge.
     */
    private Map<String, Handler> handlers;

    public BridgeBase(String name) {
        this.name = name;
    }

    /**
     * The name of the network this bridge serves.
     */
    public final String getName() {
        return name;
    }

    /**
     * The SDK's version, or null when the SDK is not on the class path.
     */
    public abstract String getSdkVersion();

    /**
     * The version string as the SDK reports it; bridges whose SDK reports more than the version
     * number override this and cut the number out of it in getSdkVersion.
     */
    public String getVersion() {
        return getSdkVersion();
    }

    /**
     * The SDK class behind a lookup key, or null when the key names none.
     */
    abstract Class findClass(String key);

    /**
     * The SDK calls by method key; built once, on the first call.
     */
    abstract Map<String, Handler> buildHandlers();

    /**
     * Whether scripts may use this bridge.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Whether the SDK is present: it answers with a version.
     */
    public boolean isActive() {
        // Presence follows getSdkVersion and not getVersion, so overriding getVersion does not
        // change it.
        return getSdkVersion() != null;
    }

    /**
     * What the report carries for this bridge: the version as the SDK reports it.
     */
    public final String getData() {
        return getVersion();
    }

    /**
     * Runs the SDK call registered under the key and returns its result; null when the key names
     * no call.
     */
    final synchronized Object call(String key, List<Object> args, BridgeCallback callback) {
        // Built under the instance lock, so two threads calling at once share one map, and because
        // each handler also runs with the lock held, calls on one bridge never overlap.
        if (handlers == null) {
            handlers = buildHandlers();
        }
        Handler handler = handlers.get(key);
        // An unknown key and a handler that returns null look the same to the caller.
        return handler != null ? handler.handle(args, callback) : null;
    }
}
