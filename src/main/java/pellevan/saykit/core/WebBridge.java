package pellevan.saykit.core;

import android.webkit.JavascriptInterface;

public final class WebBridge {
    public final OpenStoreReference onOpenStoreCallback;
    public final CloseCallback onCloseCallback;

    public WebBridge(OpenStoreReference onOpenStoreCallback, CloseCallback onCloseCallback) {
        this.onOpenStoreCallback = onOpenStoreCallback;
        this.onCloseCallback = onCloseCallback;
    }

    /**
     * Android runs JavaScript interface calls on a WebView background thread, so callbacks must
     * switch to the main thread before touching views
     */
    @JavascriptInterface
    public final void onClose() {
        this.onCloseCallback.invoke();
    }

    @JavascriptInterface
    public final void onOpenStore(String url) {
        this.onOpenStoreCallback.invoke(url);
    }
}
