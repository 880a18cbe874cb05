package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewTracker<T> extends BaseTracker implements View.OnLayoutChangeListener {

    private PageTrackerConfig config;
    private WebInterface session;
    private boolean enabled;
    private String url;

    private Map<WebView, WebInterface> sessions = new WeakHashMap<>();
    private List<ViewListener> listeners = new ArrayList<>();
    List<String> filters;
    boolean includeExtras;

    final void init(String targetOrigin, List<String> assetFilters, boolean normalizeUser, boolean includeExtras, boolean restrictCrossOriginAds) {
        this.enabled = normalizeUser;
        this.config = new PageTrackerConfig(targetOrigin, restrictCrossOriginAds);
        this.includeExtras = includeExtras;
        filters = assetFilters;
    }

    public final void release() {
        for (WebView view : sessions.keySet()) {
            view.removeOnLayoutChangeListener(this);
            WebInterface interface_ = sessions.get(view);
            for (ViewListener listener1 : listeners) {
                interface_.removeListener(listener1);
            }
        }
        listeners.clear();
        this.session = null;
        this.sessions.clear();
    }

    /**
     * @return the WebView of the first registered session, or null
     */
    public final WebView getWebView() {
        return session != null ? session.getWebView() : null;
    }

    /**
     * @return the listener of the first registered session, or null
     */
    final AdapterRegistry.Listener getSession() {
        return session != null ? session.getListener() : null;
    }

    public final void register(WebView view) {
        if (view != null && !sessions.containsKey(view)) {
            WebInterface session = WebInterface.create(view, decodeString(1, "", true, 9, 219).intern());
            if (this.session == null) {
                this.session = session;
            }
            sessions.put(view, session);
            ViewListener listener = createListener();
            listeners.add(listener);
            session.addListener(listener);
            notifyViewReady(view);
            view.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            if (view instanceof WebView && sessions.containsKey((WebView) view)) {
                this.notifyViewReady((WebView) view);
            }
        } catch (Throwable throwable) {
            ErrorReporter.report(decodeString(9, "", true, 16, 232).intern(), decodeString(16, "", true, 23, 232).intern(), throwable, false);
        }
    }

    public final void registerAll(List<WebView> views) {
        if (views != null) {
            for (WebView v : views) register(v);
        }
    }

    abstract T buildData(WebView os);

    private ViewListener createListener() {
        return new JsMessageHandler(this);
    }

    private void notifyViewReady(WebView view) {
        WebInterface session = sessions.get(view);
        if (enabled && session.isActive()) {
            if (!WebViewHelper2.isHookedClient(view)) {
                session.attach();
            }
            dispatch(view);
        }
    }

    /**
     * Attaches the bridge of a registered web view, so that its script can reach the tracker.
     */
    final void injectBridge(WebView view) {
        WebInterface session = sessions.get(view);
        if (session != null) {
            session.attach();
        }
    }

    /**
     * A page event from the script of a web view: its URL is kept, and a newly loaded page gets
     * the tracker's settings again.
     */
    final void onNativeEventFromJsBridge(WebView view, String url, boolean pageLoad) {
        setUrl(url);
        if (pageLoad && sessions.containsKey(view)) {
            notifyViewReady(view);
        }
    }

    private void dispatch(WebView view) {
        config.apply(view);
    }

    static JSONObject parseJson(String data) {
        try {
            return TextUtils.isEmpty(data = URLDecoder.decode(data, decodeString(4, "", true, 5, 203).intern())) ? new JSONObject() : new JSONObject(data);
        } catch (Exception exception) {
            Logger.error(decodeString(9, "", true, 16, 232).intern(), decodeString(8, "", false, 18, 232).intern(), exception);
        }
        return new JSONObject();
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final String getUrl(Object session) {
        return url;
    }

    static int callCounter = 1;
    static int stateIndex = 0;
    private static int cipherKey = 0x87;

    private static void putWindowAttached(JSONObject extraData, WebView view) {
        if (view == null) {
            return;
        }
        try {
            boolean isAttached = false;
            if (view.getWindowToken() != null) {
                isAttached = true;
            }
            extraData.put(BridgeKeys.WINDOW_ATTACHED, isAttached);
        } catch (JSONException e) {
        }
    }

    /**
     * Adds whether the web view is attached to a window, then passes the payload to the base tracker.
     *
     * @param extraData an event payload
     * @param os        a current web view
     * @param session   a current js session
     */
    public final void addTrackingFields(JSONObject extraData, WebView os, T session) {
        putWindowAttached(extraData, os);
        super.populateData(extraData, os, session);
    }

    final void removeIgnoredFields(JSONObject extraData, WebView os, T session) {
        extraData.remove(BridgeKeys.IGNORED_FIELD);
        super.fillData(extraData, os, session);
    }

    /**
     * @param extraData an event payload
     * @param os        a current web view
     * @param session   a current js session
     * @see #addTrackingFields(JSONObject, WebView, Object)
     */
    @Override
    public final void populateData(JSONObject extraData, Object os, Object session) {
        addTrackingFields(extraData, (WebView) os, (T) session);
    }

    /**
     * Instructs tracker to discard fields.
     *
     * @param extraData an event payload
     * @param os        a current web view
     * @param session   a current js session
     * @see #removeIgnoredFields(JSONObject, WebView, Object)
     */
    @Override
    public final void fillData(JSONObject extraData, Object os, Object session) {
        removeIgnoredFields(extraData, (WebView) os, (T) session);
    }

    // Shifts each char by offset minus the key, rotates left by rotation, optionally reverses.
    private static String decodeString(int rotation, String str, boolean reverse, int length, int offset){
        char[] chars;
        if (str != null) {
            chars = str.toCharArray();
        } else {
            chars = null;
        }
        synchronized (DecodeState2.lock) {
            char[] decryptString = new char[length];
            for (DecodeState2.index = 0; DecodeState2.index < length; DecodeState2.index++) {
                DecodeState2.current = chars[DecodeState2.index];
                decryptString[DecodeState2.index] = (char) (DecodeState2.current + offset);
                decryptString[DecodeState2.index] = (char) (decryptString[DecodeState2.index] - cipherKey);
            }
            if (rotation > 0) {
                DecodeState2.rotation = rotation;
                char[] decryptString0 = new char[length];
                System.arraycopy(decryptString, 0, decryptString0, 0, length);
                System.arraycopy(decryptString0, 0, decryptString, length - DecodeState2.rotation, DecodeState2.rotation);
                System.arraycopy(decryptString0, DecodeState2.rotation, decryptString, 0, length - DecodeState2.rotation);
            }
            if (reverse) {
                char[] decryptChar = new char[length];
                for (DecodeState2.index = 0; DecodeState2.index < length; DecodeState2.index++) {
                    decryptChar[DecodeState2.index] = decryptString[length - DecodeState2.index - 1];
                }
                decryptString = decryptChar;
            }
            return new String(decryptString);
        }
    }
}
