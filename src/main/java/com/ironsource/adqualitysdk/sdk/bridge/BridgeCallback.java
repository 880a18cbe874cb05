/*
 * The eight typed methods are the abstract core, and the Object overloads cast their arguments and
 * delegate so that untyped callers can use them. A view that is not a WebView or an activity that
 * is not an Activity throws ClassCastException at the cast, while null passes through the cast
 * unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Where the SDK calls of a bridge report the web view events they see. Each event carries its
 * data, the web view, sometimes an extra object, and the activity that shows the view. Calls that
 * come with plain objects are passed on to the typed form of the same event.
 */
public abstract class BridgeCallback {
    public abstract void dispatch(JSONObject json, WebView view, Activity activity);

    public abstract void dispatch(JSONObject json, WebView view, Object extra, Activity activity);

    public abstract void forward(JSONObject json, WebView view, Activity activity);

    public abstract void forward(JSONObject json, WebView view, Object extra, Activity activity);

    public abstract void relay(JSONObject json, WebView view, Activity activity);

    public abstract void relay(JSONObject json, WebView view, Object extra, Activity activity);

    public abstract void signal(JSONObject json, WebView view, Activity activity);

    public abstract void report(JSONObject json, WebView view, Activity activity);

    public void dispatch(JSONObject json, Object view, Object activity) {
        dispatch(json, (WebView) view, (Activity) activity);
    }

    /**
     * extra stays an Object here; only the view and the activity are cast.
     */
    public void dispatch(JSONObject json, Object view, Object extra, Object activity) {
        dispatch(json, (WebView) view, extra, (Activity) activity);
    }

    /**
     * forward has no Object overload with an extra; an event with an extra reaches the typed
     * forward through the four-argument report.
     */
    public void forward(JSONObject json, Object view, Object activity) {
        forward(json, (WebView) view, (Activity) activity);
    }

    public void relay(JSONObject json, Object view, Object activity) {
        relay(json, (WebView) view, (Activity) activity);
    }

    public void relay(JSONObject json, Object view, Object extra, Object activity) {
        relay(json, (WebView) view, extra, (Activity) activity);
    }

    /**
     * signal has no form with an extra, so its Object overload covers only the call without one.
     */
    public void signal(JSONObject json, Object view, Object activity) {
        signal(json, (WebView) view, (Activity) activity);
    }

    public void report(JSONObject json, Object view, Object activity) {
        report(json, (WebView) view, (Activity) activity);
    }

    /**
     * A report with an extra object goes on as a forward, the typed event that carries one.
     */
    public void report(JSONObject json, Object view, Object extra, Object activity) {
        forward(json, (WebView) view, extra, (Activity) activity);
    }
}
