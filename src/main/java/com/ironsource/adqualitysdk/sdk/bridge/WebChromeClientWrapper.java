/*
 * Each override calls sdkClient with no null check, so sdkClient must be set; appClient is called
 * only when present. Only progress and console messages are forwarded, and every other chrome
 * callback keeps WebChromeClient's default and never reaches the app's client. getAppClient
 * exposes the wrapped client through SdkEventSink.ClientListener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stands in front of an app's web chrome client: each event goes to the SDK's client first, then
 * to the app's. For a console message, the app's answer counts.
 */
final class WebChromeClientWrapper extends WebChromeClient implements SdkEventSink.ClientListener {
    private final WebChromeClient appClient;
    private final WebChromeClient sdkClient;

    WebChromeClientWrapper(WebChromeClient appClient, WebChromeClient sdkClient) {
        this.appClient = appClient;
        this.sdkClient = sdkClient;
    }

    @Override
    public Object getAppClient() {
        return appClient;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        sdkClient.onProgressChanged(view, newProgress);
        if (appClient != null) {
            appClient.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        boolean sdkAnswer = sdkClient.onConsoleMessage(consoleMessage);
        // Both clients see the message. With no app client, the SDK's answer alone decides whether
        // the message counts as handled.
        return appClient != null ? appClient.onConsoleMessage(consoleMessage) : sdkAnswer;
    }
}
