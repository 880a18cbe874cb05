package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Where the SDK calls of a bridge report the web view events they see. Each event carries its
 * data, the web view, sometimes an extra object, and the activity that shows the view.
 */
public abstract class BridgeCallback {
    public abstract void dispatch(JSONObject json, Object view, Object activity);

    public abstract void dispatch(JSONObject json, Object view, Object extra, Object activity);

    public abstract void forward(JSONObject json, Object view, Object activity);

    public abstract void relay(JSONObject json, Object view, Object activity);

    public abstract void relay(JSONObject json, Object view, Object extra, Object activity);

    public abstract void signal(JSONObject json, Object view, Object activity);

    public abstract void report(JSONObject json, Object view, Object activity);

    public abstract void report(JSONObject json, Object view, Object extra, Object activity);
}
