/*
 * Holds the web view only weakly, so this object does not keep it alive. Once the view is
 * collected, getWebView returns null, isActive returns false and queued messages are dropped.
 * Script calls arrive on a WebView background thread, and each is reposted to the main thread,
 * where the listener list is walked. attach registers the object under name only once and calls
 * onWebViewReady synchronously. Listeners sit in a copy-on-write list, so one can be added or
 * removed during a dispatch without disturbing it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The object a tracked web view's script reaches the SDK through, under its name. What the script
 * sends goes to the listeners on the main thread.
 */
public final class WebInterface {
    private final WeakReference<WebView> webView;
    private final String name;
    private final List<ViewListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean attached;

    private WebInterface(WebView webView, String name) {
        this.webView = new WeakReference<>(webView);
        this.name = name;
    }

    static WebInterface create(WebView webView, String name) {
        return new WebInterface(webView, name);
    }

    WebView getWebView() {
        return webView.get();
    }

    /**
     * The first listener, which stands for the session of the web view.
     */
    AdapterRegistry.Listener getListener() {
        // The list keeps insertion order, so the listener added first is returned; with no
        // listeners the result is null.
        return listeners.isEmpty() ? null : listeners.get(0);
    }

    void addListener(ViewListener listener) {
        listeners.add(listener);
    }

    void removeListener(ViewListener listener) {
        listeners.remove(listener);
    }

    /**
     * Whether the web view is still there and runs scripts.
     */
    boolean isActive() {
        WebView view = webView.get();
        return view != null && view.getSettings().getJavaScriptEnabled();
    }

    /**
     * Makes this object reachable from the web view's script, once, and tells the listeners.
     */
    synchronized void attach() {
        WebView view = webView.get();
        // attached is read and written only inside this synchronized method, so two callers cannot
        // both add the interface.
        if (attached || view == null) {
            return;
        }
        attached = true;
        // The page's script sees the object under name only from its next load on.
        view.addJavascriptInterface(this, name);
        // Only listeners added before attach receive onWebViewReady; a listener added later never
        // gets it.
        for (ViewListener listener : listeners) {
            listener.onWebViewReady(view);
        }
    }

    @JavascriptInterface
    public void postMessage(final String url) {
        post(view -> {
            for (ViewListener listener : listeners) {
                listener.handleUrlCommand(view, name, url);
            }
        });
    }

    @JavascriptInterface
    public void onPageEvent(final String url, final boolean pageLoad) {
        post(view -> {
            for (ViewListener listener : listeners) {
                listener.onPageEvent(view, url, pageLoad);
            }
        });
    }

    @JavascriptInterface
    public void sendEvent(final String type) {
        post(view -> {
            for (ViewListener listener : listeners) {
                listener.sendEvent(view, type);
            }
        });
    }

    /**
     * The weak reference is read on the main thread at dispatch time, not when the script called,
     * so a view collected in between drops the message without any notice.
     */
    private void post(final Consumer<WebView> action) {
        mainHandler.post(() -> {
            WebView view = webView.get();
            if (view != null) {
                action.accept(view);
            }
        });
    }
}
