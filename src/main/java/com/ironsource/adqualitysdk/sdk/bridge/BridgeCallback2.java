/*
 * Singleton sink that writes every typed callback event to the Android debug log under one tag; it
 * keeps no state and passes events nowhere else. The Object overloads inherited from
 * BridgeCallback arrive here after their casts.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The SDK-wide sink for the web view events that SDK calls report: each event goes to the log
 * with the view and activity it came from.
 */
final class BridgeCallback2 extends BridgeCallback {
    private static final String TAG = "AdQualityEvents";
    /**
     * Created when the class is initialized, so getInstance always returns the same object without
     * locking.
     */
    private static final BridgeCallback2 INSTANCE = new BridgeCallback2();

    private BridgeCallback2() {
    }

    static BridgeCallback2 getInstance() {
        return INSTANCE;
    }

    private static void log(String kind, JSONObject json, Object view, Object extra, Object activity) {
        // The line holds the kind, the JSON text, the view, an extra part only when extra is
        // non-null, and then the activity; a null json prints as "null" through string
        // concatenation.
        Log.d(TAG, kind + " " + json + " view=" + view + (extra != null ? " extra=" + extra : "") + " activity=" + activity);
    }

    @Override
    public void dispatch(JSONObject json, WebView view, Activity activity) {
        log("dispatch", json, view, null, activity);
    }

    @Override
    public void dispatch(JSONObject json, WebView view, Object extra, Activity activity) {
        log("dispatch", json, view, extra, activity);
    }

    @Override
    public void forward(JSONObject json, WebView view, Activity activity) {
        log("forward", json, view, null, activity);
    }

    @Override
    public void forward(JSONObject json, WebView view, Object extra, Activity activity) {
        log("forward", json, view, extra, activity);
    }

    @Override
    public void relay(JSONObject json, WebView view, Activity activity) {
        log("relay", json, view, null, activity);
    }

    @Override
    public void relay(JSONObject json, WebView view, Object extra, Activity activity) {
        log("relay", json, view, extra, activity);
    }

    @Override
    public void signal(JSONObject json, WebView view, Activity activity) {
        log("signal", json, view, null, activity);
    }

    @Override
    public void report(JSONObject json, WebView view, Activity activity) {
        log("report", json, view, null, activity);
    }
}
