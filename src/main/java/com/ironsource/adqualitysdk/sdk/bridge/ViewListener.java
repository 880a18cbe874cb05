/*
 * WebInterface calls handleUrlCommand, onPageEvent and sendEvent on the main thread with the live
 * web view, and calls onWebViewReady from attach on the attaching thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

/**
 * Told what the script inside a tracked web view sends through its bridge.
 */
interface ViewListener extends AdapterRegistry.Listener {
    /**
     * A command URL: the command before '?', its data after.
     */
    void handleUrlCommand(WebView webView, String baseUrl, String url);

    void onPageEvent(WebView webView, String url, boolean pageLoad);

    void onWebViewReady(WebView webView);

    void sendEvent(WebView webView, String type);
}
