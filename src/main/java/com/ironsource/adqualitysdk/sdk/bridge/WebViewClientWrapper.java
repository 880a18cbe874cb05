/*
 * Forwards page start, page finish, the URL-load decision and resource errors to sdkClient and
 * then, when set, to appClient, always in that order. sdkClient is called with no null check, so
 * it must be set. Every other WebViewClient callback keeps the base class's behaviour and never
 * reaches appClient. getAppClient exposes the wrapped client through SdkEventSink.ClientListener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stands in front of an app's web view client: each event goes to the SDK's client first, then to
 * the app's. For a URL load, the app's answer counts.
 */
final class WebViewClientWrapper extends WebViewClient implements SdkEventSink.ClientListener {
    private final WebViewClient appClient;
    private final WebViewClient sdkClient;

    WebViewClientWrapper(WebViewClient appClient, WebViewClient sdkClient) {
        this.appClient = appClient;
        this.sdkClient = sdkClient;
    }

    @Override
    public Object getAppClient() {
        return appClient;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        sdkClient.onPageStarted(view, url, favicon);
        if (appClient != null) {
            appClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        sdkClient.onPageFinished(view, url);
        if (appClient != null) {
            appClient.onPageFinished(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean sdkAnswer = sdkClient.shouldOverrideUrlLoading(view, request);
        // Both clients are asked. When an app client exists its answer decides: app false and SDK
        // true lets the WebView go on loading the URL. Without one, the SDK's answer is returned.
        return appClient != null ? appClient.shouldOverrideUrlLoading(view, request) : sdkAnswer;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The error reaches the app's client even after the SDK's client has handled it.
        sdkClient.onReceivedError(view, request, error);
        if (appClient != null) {
            appClient.onReceivedError(view, request, error);
        }
    }
}
