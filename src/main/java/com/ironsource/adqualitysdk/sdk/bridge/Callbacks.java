package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the listeners of the SDK's configuration how loading it went.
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
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private Callbacks() {
    }

    static Callbacks getInstance() {
        return INSTANCE;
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
