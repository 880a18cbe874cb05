package pellevan.saykit.core;

import android.webkit.JavascriptInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebBridge {
    public final OpenStoreReference onOpenStoreCallback;
    public final CloseCallback onCloseCallback;
    public final Function1<String, Unit> onRewardCallback;

    public WebBridge(OpenStoreReference onOpenStoreCallback, CloseCallback onCloseCallback, Function1<String, Unit> onRewardCallback) {
        this.onOpenStoreCallback = onOpenStoreCallback;
        this.onCloseCallback = onCloseCallback;
        this.onRewardCallback = onRewardCallback;
    }

    /**
     * The WebView calls these methods on its own background thread, not the main thread, and the
     * callbacks run on that thread as well.
     */
    @JavascriptInterface
    public final void onClose() {
        this.onCloseCallback.invoke();
    }

    @JavascriptInterface
    public final void onOpenStore(String url) {
        this.onOpenStoreCallback.invoke(url);
    }

    /** The page's reward message, a JSON text such as {"amount":100}. */
    @JavascriptInterface
    public final void onReward(String json) {
        // The JSON text is passed on exactly as received, unparsed.
        this.onRewardCallback.invoke(json);
    }
}
