/*
 * Defines the eight tracker events as abstract handlers that take a typed WebView and View. Public
 * entry points take plain Objects, cast them and delegate to those handlers. Subclasses implement
 * only the handle methods, while callers holding untyped references use the entry points.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Takes the events of a tracker: each carries its data, the web view, sometimes an extra object,
 * and the view that shows the ad. Calls that come with plain objects go on to the typed form of
 * the same event.
 */
public abstract class EventHandlerBase {
    /**
     * The base passes data through unchanged; what is read from it or added to it is up to the
     * subclass.
     */
    public abstract void handleFillData(JSONObject data, WebView webView, View view);

    public abstract void handleRemoveIgnoredFields(JSONObject data, WebView webView, View view);

    /**
     * In the four-argument events the extra argument is passed on as is, without a cast.
     */
    public abstract void handleRegister(JSONObject data, WebView webView, Object extra, View view);

    public abstract void handlePutWindowAttached(JSONObject data, WebView webView, Object extra, View view);

    public abstract void handleAddTrackingFields(JSONObject data, WebView webView, View view);

    public abstract void handleRegisterTarget(JSONObject data, WebView webView, View view);

    public abstract void handleAddTrackingExtras(JSONObject data, WebView webView, Object extra, View view);

    public abstract void handleCollectData(JSONObject data, WebView webView, View view);

    /**
     * The casts throw ClassCastException when an argument is not a WebView or a View; null passes
     * through to the handler.
     */
    public void fillData(JSONObject data, Object webView, Object view) {
        handleFillData(data, (WebView) webView, (View) view);
    }

    public void removeIgnoredFields(JSONObject data, Object webView, Object view) {
        handleRemoveIgnoredFields(data, (WebView) webView, (View) view);
    }

    public void register(JSONObject data, Object webView, Object extra, Object view) {
        handleRegister(data, (WebView) webView, extra, (View) view);
    }

    public void putWindowAttached(JSONObject data, Object webView, Object extra, Object view) {
        handlePutWindowAttached(data, (WebView) webView, extra, (View) view);
    }

    public void addTrackingFields(JSONObject data, Object webView, Object view) {
        handleAddTrackingFields(data, (WebView) webView, (View) view);
    }

    public void registerTarget(JSONObject data, Object webView, Object view) {
        handleRegisterTarget(data, (WebView) webView, (View) view);
    }

    public void addTrackingExtras(JSONObject data, Object webView, Object extra, Object view) {
        handleAddTrackingExtras(data, (WebView) webView, extra, (View) view);
    }

    public void collectData(JSONObject data, Object webView, Object view) {
        handleCollectData(data, (WebView) webView, (View) view);
    }
}
