/*
 * Each of the four public entry points reads the handler once and calls the matching
 * EventHandlerBase method. populateData with an extra maps to addTrackingExtras, and fillData with
 * an extra maps to register.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Takes the events of tracked views to the handler set on the tracker: tracking data, filled-in
 * data, and both with an extra object. Without a handler the events are dropped.
 */
public abstract class BaseTracker {
    /**
     * volatile, so a handler set on one thread is seen by event calls on another; it is null until
     * setEventHandler runs.
     */
    private volatile EventHandlerBase handler;

    void setEventHandler(EventHandlerBase eventHandler) {
        handler = eventHandler;
    }

    /**
     * The URL of the page the session shows.
     */
    public abstract String getUrl(Object session);

    public void populateData(JSONObject data, Object webView, Object session) {
        // The handler is read once into a local, so a concurrent setEventHandler(null) between the
        // check and the call cannot cause a NullPointerException.
        EventHandlerBase current = handler;
        if (current != null) {
            current.addTrackingFields(data, webView, session);
        }
    }

    public void fillData(JSONObject data, Object webView, Object session) {
        EventHandlerBase current = handler;
        if (current != null) {
            current.fillData(data, webView, session);
        }
    }

    public void populateData(JSONObject data, Object webView, Object extra, Object session) {
        EventHandlerBase current = handler;
        if (current != null) {
            current.addTrackingExtras(data, webView, extra, session);
        }
    }

    public void fillData(JSONObject data, Object webView, Object extra, Object session) {
        EventHandlerBase current = handler;
        if (current != null) {
            current.register(data, webView, extra, session);
        }
    }
}
