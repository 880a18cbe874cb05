/*
 * Process-wide singleton that holds the current WebViewHookConfig and the listeners for load
 * failures. The notify methods call every listener on the caller's thread, in the order they were
 * added.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's configuration as far as it is loaded, and the listeners told how loading it went.
 */
final class Callbacks {
    /**
     * Told when the configuration cannot be loaded.
     */
    interface Listener {
        void onNoNetwork();

        void onConfigTimeout();
    }

    private static final Callbacks INSTANCE = new Callbacks();
    /**
     * Copy-on-write, so a listener added during a notify does not disturb it; nothing here removes
     * listeners, and a listener added twice hears each event twice.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * volatile and replaced as a whole, so a reader gets either the default or a complete new
     * config, never a mix of the two.
     */
    private volatile WebViewHookConfig webViewHookConfig = new WebViewHookConfig();

    private Callbacks() {
    }

    static Callbacks getInstance() {
        return INSTANCE;
    }

    /**
     * How web view clients are found; the defaults until a configuration sets them.
     */
    WebViewHookConfig getWebViewHookConfig() {
        return webViewHookConfig;
    }

    void setWebViewHookConfig(WebViewHookConfig config) {
        webViewHookConfig = config;
    }

    void addListener(Listener listener) {
        listeners.add(listener);
    }

    void notifyNoNetwork() {
        for (Listener listener : listeners) {
            listener.onNoNetwork();
        }
    }

    void notifyConfigTimeout() {
        for (Listener listener : listeners) {
            listener.onConfigTimeout();
        }
    }
}
