/*
 * Groups interfaces for the SDK's event receivers; it holds no state and cannot be instantiated.
 * ClientListener lets code reach the app's own web view client behind the SDK's.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The parts of the SDK that take events from an app's objects.
 */
final class SdkEventSink {
    private SdkEventSink() {
    }

    /**
     * A client the SDK set on a web view in place of the app's; it passes every event on to the
     * app's client after the SDK's own.
     */
    interface ClientListener {
        /**
         * The app's client that this one stands in front of, or null.
         */
        Object getAppClient();
    }
}
