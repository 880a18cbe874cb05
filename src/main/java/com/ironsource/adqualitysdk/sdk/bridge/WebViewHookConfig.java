/*
 * Keeps six search settings in final fields, each read through a plain getter; the lists are
 * stored as given, not copied. The no-argument constructor turns on both getters, gives no names
 * and sets the depths to 2 for the web view's fields and 1 for the client's.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Collections;
import java.util.List;

/**
 * How the SDK finds the clients an app has set on a web view: through the web view's own getters
 * where they work, else by searching its fields, and the client's, down to the given depths;
 * empty name lists search every field.
 */
final class WebViewHookConfig {
    private final boolean webViewClientGetter;
    private final boolean webChromeClientGetter;
    private final List<String> webViewSearchPaths;
    private final int webViewSearchDepth;
    private final List<String> clientSearchPaths;
    private final int clientSearchDepth;

    WebViewHookConfig() {
        // Collections.emptyList() is an immutable shared list, so the defaults can be read from
        // any thread but nothing can be added to them.
        this(true, true, Collections.emptyList(), 2, Collections.emptyList(), 1);
    }

    /**
     * There are no checks: a null list or a negative depth is stored as given.
     */
    WebViewHookConfig(boolean webViewClientGetter, boolean webChromeClientGetter, List<String> webViewSearchPaths,
            int webViewSearchDepth, List<String> clientSearchPaths, int clientSearchDepth) {
        this.webViewClientGetter = webViewClientGetter;
        this.webChromeClientGetter = webChromeClientGetter;
        this.webViewSearchPaths = webViewSearchPaths;
        this.webViewSearchDepth = webViewSearchDepth;
        this.clientSearchPaths = clientSearchPaths;
        this.clientSearchDepth = clientSearchDepth;
    }

    boolean useWebViewClientGetter() {
        return webViewClientGetter;
    }

    boolean useWebChromeClientGetter() {
        return webChromeClientGetter;
    }

    List<String> getWebViewSearchPaths() {
        return webViewSearchPaths;
    }

    int getWebViewSearchDepth() {
        return webViewSearchDepth;
    }

    List<String> getClientSearchPaths() {
        return clientSearchPaths;
    }

    int getClientSearchDepth() {
        return clientSearchDepth;
    }
}
