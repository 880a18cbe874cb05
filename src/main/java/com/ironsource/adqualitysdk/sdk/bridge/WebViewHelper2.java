/*
 * Finds the WebViewClient and WebChromeClient that a WebView currently uses, and injects a script
 * into a WebView through loadUrl. To read a client, the public WebView getter is used when the
 * hook config allows it and a one-time probe shows that the getter returns the instance that was
 * set. Otherwise the WebView's fields are searched by reflection. Before that search, a one-time
 * probe on a throwaway WebView records in a ClientState, per client type, whether the client sits
 * directly in a matching field or one level inside the object that field holds. Later searches
 * follow that record. All probe flags and states are static and shared by every caller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewHelper2 {
    private static int controlCounter = 1;
    /**
     * Table that decode copies character slices from; initCipherTable sets it in the static
     * initializer before any decode call can run.
     */
    private static char[] cipherTable;
    /**
     * Cleared by probeClients before its probe starts, so the shared layout probe runs at most
     * once per class load, even if it fails.
     */
    private static boolean clientsProbePending;
    /**
     * Cleared on the first canSetWebViewClient call; later calls just return the cached
     * webViewClientAccessible.
     */
    private static boolean webViewClientProbePending;
    private static boolean webChromeClientProbePending;
    /**
     * True only when getWebViewClient on the probe WebView returned the very instance that was set
     * on it.
     */
    private static boolean webViewClientAccessible;
    private static boolean webChromeClientAccessible;
    /**
     * Probe result for WebViewClient fields; until probeClients replaces it, neither flag is set
     * and resolveClientAccessor returns null.
     */
    private static ClientState webViewClientState;
    private static ClientState webChromeClientState;
    private static int controlState;

    static {
        initCipherTable();
        clientsProbePending = true;
        webViewClientProbePending = true;
        webChromeClientProbePending = true;
        webViewClientAccessible = false;
        webChromeClientAccessible = false;
        webViewClientState = new ClientState((byte) 0);
        webChromeClientState = new ClientState((byte) 0);
        int i = controlCounter + 111;
        controlState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Fetches the hook configuration from the Callbacks singleton on every call; callers read the
     * getter switches, search paths and depths from it.
     */
    private static synchronized WebViewHookConfig getProvider() {
        int i = 2 % 2;
        int i1 = controlState + 49;
        controlCounter = i1 % 128;
        if (i1 % 2 != 0) {
            WebViewHookConfig config = Callbacks.getInstance().getWebViewHookConfig();
            int i2 = controlCounter + 105;
            controlState = i2 % 128;
            if (i2 % 2 == 0) {
                return config;
            }
            try {
                ((WebViewHelper2) null).superHashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        Callbacks.getInstance().getWebViewHookConfig();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * A null WebView is ignored; otherwise the script is sent through loadUrl.
     */
    public static void injectScript(WebView webView, String js) {
        int i = 2 % 2;
        int i1 = controlCounter + 105;
        controlState = i1 % 128;
        int i2 = i1 % 2;
        if (webView != null) {
            // A WebView without a handler is still used if it has a root view; the call is dropped
            // only when both are missing.
            if (webView.getHandler() == null) {
                int i3 = controlState + 93;
                controlCounter = i3 % 128;
                int i4 = i3 % 2;
                if (webView.getRootView() == null) {
                    return;
                }
            }
            // The script is placed between two decoded strings, the first decoded with reversal
            // and the second without.
            webView.loadUrl(decode("", new int[]{}, true).intern() + js + decode("", new int[]{}, false).intern());
        }
    }

    /**
     * The WebView must be non-null on both paths, because its context is read either for the
     * getter probe or for the field probe.
     */
    public static WebViewClient getWrappedWebViewClient(WebView webView) {
        int i = 2 % 2;
        int i1 = controlState + 123;
        controlCounter = i1 % 128;
        int i2 = i1 % 2;
        if (getProvider().useWebViewClientGetter()) {
            int i3 = controlCounter + 69;
            controlState = i3 % 128;
            int i4 = i3 % 2;
            // The getter is trusted only after canSetWebViewClient has confirmed, once per class
            // load, that it returns the instance that was set.
            if (canSetWebViewClient(webView.getContext())) {
                return webView.getWebViewClient();
            }
        }
        // Reflective fallback; it yields null when the probe detected neither a direct nor a
        // nested layout.
        ValueAccessor<WebViewClient> findWebViewClientHook = findWebViewClientHook(webView);
        if (findWebViewClientHook == null) {
            // A missing accessor throws instead of returning null, so callers get an exception
            // rather than a null client.
            throw new RuntimeException(decode("", new int[]{}, true).intern());
        }
        return findWebViewClientHook.getValue();
    }

    public static WebChromeClient getWrappedWebChromeClient(WebView webView) {
        int i = 2 % 2;
        WebChromeClient webChromeClient;
        // The && short-circuits, so the WebChromeClient getter probe runs only when the config
        // enables the getter.
        if (getProvider().useWebChromeClientGetter() && canSetWebChromeClient(webView.getContext())) {
            webChromeClient = webView.getWebChromeClient();
            int i1 = controlState + 113;
            controlCounter = i1 % 128;
            int i2 = i1 % 2;
        } else {
            ValueAccessor<WebChromeClient> findWebChromeClientHook = findWebChromeClientHook(webView);
            if (findWebChromeClientHook == null) {
                throw new RuntimeException(decode("", new int[]{}, false).intern());
            }
            webChromeClient = findWebChromeClientHook.getValue();
        }
        int i1 = controlCounter + 71;
        controlState = i1 % 128;
        int i2 = i1 % 2;
        return webChromeClient;
    }

    /**
     * True only when the current WebViewClient is a WebViewClientWrapper; a null client gives
     * false, and exceptions from the lookup propagate.
     */
    public static boolean isHookedClient(WebView webView) {
        int i = 2 % 2;
        int i1 = controlState + 25;
        controlCounter = i1 % 128;
        int i2 = i1 % 2;
        boolean hooked = getWrappedWebViewClient(webView) instanceof WebViewClientWrapper;
        int i3 = controlState + 1;
        controlCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 4 / 0;
        }
        return hooked;
    }

    private static ValueAccessor<WebViewClient> findWebViewClientHook(WebView webView) {
        int i = 2 % 2;
        int i1 = controlState + 123;
        controlCounter = i1 % 128;
        if (i1 % 2 == 0) {
            probeClients(webView.getContext());
            resolveClientAccessor(webView, getWebViewClientMatcher(), webViewClientState);
            throw null;
        }
        // The probe must run before resolving; otherwise webViewClientState would still be the
        // initial empty state and the accessor would be null.
        probeClients(webView.getContext());
        ValueAccessor<WebViewClient> accessor = resolveClientAccessor(webView, getWebViewClientMatcher(), webViewClientState);
        int i2 = controlState + 87;
        controlCounter = i2 % 128;
        int i3 = i2 % 2;
        return accessor;
    }

    private static ValueAccessor<WebChromeClient> findWebChromeClientHook(WebView webView) {
        int i = 2 % 2;
        int i1 = controlState + 11;
        controlCounter = i1 % 128;
        if (i1 % 2 == 0) {
            probeClients(webView.getContext());
            resolveClientAccessor(webView, getWebChromeClientMatcher(), webChromeClientState);
            throw null;
        }
        // The same probe-then-resolve order as for WebViewClient, using the chrome matcher and
        // state.
        probeClients(webView.getContext());
        ValueAccessor<WebChromeClient> accessor = resolveClientAccessor(webView, getWebChromeClientMatcher(), webChromeClientState);
        int i2 = controlState + 75;
        controlCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 28 / 0;
        }
        return accessor;
    }

    /**
     * Installs wrapper clients around empty anonymous clients on a throwaway WebView, then records
     * where each wrapper ends up among the WebView's fields.
     */
    private static void probeClients(Context context) {
        int i = 2 % 2;
        int i1 = controlState + 37;
        controlCounter = i1 % 128;
        int i2 = i1 % 2;
        if (clientsProbePending) {
            // The flag is cleared before the try, so a failure is reported once and not retried,
            // and both states stay undetected.
            clientsProbePending = false;
            try {
                WebView webView = new WebView(context);
                WebViewClientWrapper webViewClientWrapper = new WebViewClientWrapper(null, new WebViewClient() {
                });
                webView.setWebViewClient(webViewClientWrapper);
                WebChromeClientWrapper webChromeClientWrapper = new WebChromeClientWrapper(null, new WebChromeClient() {
                });
                webView.setWebChromeClient(webChromeClientWrapper);
                // Each wrapper is a fresh instance, so an identity match in detectClientState
                // proves that the field found holds exactly what was set.
                webViewClientState = detectClientState(webView, webViewClientWrapper, getWebViewClientMatcher());
                webChromeClientState = detectClientState(webView, webChromeClientWrapper, getWebChromeClientMatcher());
                return;
            } catch (Throwable th) {
                ErrorReporter.report(decode("", new int[]{}, true).intern(), decode("", new int[]{}, true).intern(), th, false);
            }
        }
        int i3 = controlCounter + 65;
        controlState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * One-time check of whether the public getter hands back what setWebViewClient stored; a
     * caught failure is reported and leaves the answer false.
     */
    private static boolean canSetWebViewClient(Context context) {
        int i = 2 % 2;
        int i1 = controlCounter + 37;
        controlState = i1 % 128;
        probe:
        {
            if (i1 % 2 != 0) {
                boolean pending = webViewClientProbePending;
                int i2 = 36 / 0;
                if (!pending) {
                    break probe;
                }
            } else if (!webViewClientProbePending) {
                break probe;
            }
            try {
                webViewClientProbePending = false;
                WebView webView = new WebView(context);
                WebViewClientWrapper webViewClientWrapper = new WebViewClientWrapper(null, new WebViewClient() {
                });
                webView.setWebViewClient(webViewClientWrapper);
                // Identity comparison: an equal but different object does not count as accessible.
                webViewClientAccessible = webViewClientWrapper == webView.getWebViewClient();
            } catch (Throwable th) {
                ErrorReporter.report(decode("", new int[]{}, true).intern(), decode("", new int[]{}, false).intern(), th, false);
            }
        }
        boolean accessible = webViewClientAccessible;
        int i2 = controlState + 19;
        controlCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return accessible;
    }

    /**
     * Same check for the chrome client, but without a try; an exception here reaches the caller,
     * and because the pending flag is already cleared, later calls return false.
     */
    private static boolean canSetWebChromeClient(Context context) {
        int i = 2 % 2;
        if (webChromeClientProbePending) {
            webChromeClientProbePending = false;
            WebView webView = new WebView(context);
            WebChromeClientWrapper webChromeClientWrapper = new WebChromeClientWrapper(null, new WebChromeClient() {
            });
            webView.setWebChromeClient(webChromeClientWrapper);
            boolean sameClient;
            if (webChromeClientWrapper == webView.getWebChromeClient()) {
                int i1 = controlCounter + 69;
                controlState = i1 % 128;
                int i2 = i1 % 2;
                sameClient = true;
            } else {
                sameClient = false;
            }
            webChromeClientAccessible = sameClient;
        }
        boolean accessible = webChromeClientAccessible;
        int i1 = controlState + 83;
        controlCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 25 / 0;
        }
        return accessible;
    }

    // Records whether the given client sits directly in a WebView field or inside the object held by one.
    private static <T> ClientState detectClientState(WebView webView, T t, PrimaryTarget primaryTarget) {
        int i = 2 % 2;
        ClientState clientState = new ClientState((byte) 0);
        // Searches the WebView's fields, along the configured WebView paths and up to the
        // configured depth, for a field that the matcher accepts.
        ValueAccessor findHook = findHook(webView, primaryTarget, getProvider().getWebViewSearchPaths(), getProvider().getWebViewSearchDepth());
        if (findHook != null) {
            int i1 = controlCounter + 49;
            controlState = i1 % 128;
            int i2 = i1 % 2;
            Object value = findHook.getValue();
            // The wrapper is stored directly in that field, so the state is marked found and no
            // nested search is needed.
            if (value == t) {
                int i3 = controlCounter + 85;
                controlState = i3 % 128;
                int i4 = i3 % 2;
                clientState.markFound();
                int i5 = controlCounter + 45;
                controlState = i5 % 128;
                int i6 = i5 % 2;
                return clientState;
            }
            // The matched field holds some other object, so that object's own fields are searched
            // with the client-level paths and depth.
            ValueAccessor findHookOnObject = findHookOnObject(value, primaryTarget, getProvider().getClientSearchPaths(), getProvider().getClientSearchDepth());
            if (findHookOnObject != null) {
                int i3 = controlCounter + 85;
                controlState = i3 % 128;
                if (i3 % 2 != 0) {
                    findHookOnObject.getValue();
                    throw null;
                }
                // Resolved is set only when the nested field holds the exact wrapper; any other
                // nested value leaves the state undetected.
                if (findHookOnObject.getValue() == t) {
                    clientState.markResolved();
                }
                return clientState;
            }
        }
        // With no matching field at all, both flags stay false and later lookups return null.
        return clientState;
    }

    /**
     * An undetected state gives null. A found-only state gives the top-level accessor. A resolved
     * state may descend one level. Any exception is reported and turned into null.
     */
    private static <T> ValueAccessor<T> resolveClientAccessor(WebView webView, PrimaryTarget primaryTarget, ClientState clientState) {
        int i = 2 % 2;
        try {
            if (clientState.isDetected()) {
                ValueAccessor findHook = findHook(webView, primaryTarget, getProvider().getWebViewSearchPaths(), getProvider().getWebViewSearchDepth());
                // Example: a field declared WebViewClient that holds a plain WebViewClient keeps
                // the top-level accessor. If it holds any subclass instance, WebViewClientWrapper
                // included, the class comparison fails and the nested accessor is used.
                if (clientState.isResolved() && findHook != null) {
                    int i1 = controlState + 73;
                    controlCounter = i1 % 128;
                    int i2 = i1 % 2;
                    Object value = findHook.getValue();
                    // The field holds a wrapper of another type: look for the client inside it.
                    if (value != null && !value.getClass().equals(findHook.getField().getType())) {
                        findHook = findHookOnObject(value, primaryTarget, getProvider().getClientSearchPaths(), getProvider().getClientSearchDepth());
                    }
                }
                return findHook;
            }
        } catch (Throwable th) {
            ErrorReporter.report(decode("", new int[]{}, true).intern(), decode(null, new int[]{}, true).intern(), th, false);
            return null;
        }
        int i1 = controlCounter + 55;
        controlState = i1 % 128;
        int i2 = i1 % 2;
        return null;
    }

    /**
     * Delegate with a WebView root; the search itself is in findHookForObject.
     */
    private static <T> ValueAccessor<T> findHook(WebView webView, PrimaryTarget primaryTarget, List<String> list, int depthLimit) {
        int i = 2 % 2;
        int i1 = controlCounter + 45;
        controlState = i1 % 128;
        int i2 = i1 % 2;
        ValueAccessor<T> accessor = findHookForObject(webView, primaryTarget, list, depthLimit);
        int i3 = controlCounter + 111;
        controlState = i3 % 128;
        int i4 = i3 % 2;
        return accessor;
    }

    /**
     * Delegate with an arbitrary root object, used for the one-level nested search.
     */
    private static <T> ValueAccessor<T> findHookOnObject(T t, PrimaryTarget primaryTarget, List<String> list, int depthLimit) {
        int i = 2 % 2;
        int i1 = controlState + 17;
        controlCounter = i1 % 128;
        if (i1 % 2 == 0) {
            findHookForObject(t, primaryTarget, list, depthLimit);
            ((WebViewHelper2) null).superHashCode();
            throw null;
        }
        return findHookForObject(t, primaryTarget, list, depthLimit);
    }

    /**
     * Hands the search to the shared field searcher, with the matcher choosing the target field
     * and the anonymous supplier listing the fields of each object visited.
     */
    private static <T> ValueAccessor<T> findHookForObject(Object obj, PrimaryTarget primaryTarget, final List<String> list, int depthLimit) {
        int i = 2 % 2;
        ValueAccessor accessor = ReflectionHelper.getInstance().getFieldSearcher().search(obj, primaryTarget, new SecondaryTarget() {
            @Override
            public final Field[] getFields(Object obj2) {
                // Called before every field collection, so each object visited in the search gets
                // it, not just the root.
                ReflectionHelper.getInstance().prepareFieldAccess();
                List paths = list;
                // Fields come from the visited object's runtime class, filtered with the same path
                // list that is given to the searcher.
                return ReflectionFields.collectFields(obj2.getClass(), true, -1, paths);
            }
        }, list, depthLimit);
        int i1 = controlState + 21;
        controlCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 8 / 0;
        }
        return accessor;
    }

    private static PrimaryTarget getWebViewClientMatcher() {
        int i = 2 % 2;
        PrimaryTarget matcher = new PrimaryTarget() {
            @Override
            public final boolean matches(ValueAccessor valueAccessor) {
                // Only the declared type counts: a field declared as a subclass or as Object is
                // not matched, even when it holds the client.
                return WebViewClient.class.equals(valueAccessor.getField().getType());
            }
        };
        int i1 = controlCounter + 77;
        controlState = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 5 / 0;
        }
        return matcher;
    }

    private static PrimaryTarget getWebChromeClientMatcher() {
        int i = 2 % 2;
        PrimaryTarget matcher = new PrimaryTarget() {
            @Override
            public final boolean matches(ValueAccessor valueAccessor) {
                // Exact declared-type match on WebChromeClient, by the same rule as the
                // WebViewClient matcher.
                return WebChromeClient.class.equals(valueAccessor.getField().getType());
            }
        };
        int i1 = controlState + 123;
        controlCounter = i1 % 128;
        if (i1 % 2 == 0) {
            ((WebViewHelper2) null).superHashCode();
            throw null;
        }
        return matcher;
    }

    private static String decode(String str, int[] iArr, boolean z) {
        try {
            byte[] mask = str != null ? str.getBytes("") : null;
            String result;
            // Runs under the shared lock because CipherState2.index is a static loop counter that
            // concurrent calls would otherwise overwrite.
            synchronized (CipherState2.lock) {
                // iArr holds offset, length, shift and rotation in that order; with fewer than
                // four entries this throws, and the exception is rethrown unchecked.
                int offset = iArr[0];
                int length = iArr[1];
                int shift = iArr[2];
                int rotation = iArr[3];
                char[] table = cipherTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (mask != null) {
                    char[] cArr = new char[length];
                    CipherState2.index = 0;
                    char c = '\0';
                    while (CipherState2.index < length) {
                        // With a mask, each output char is twice the table char, plus one where
                        // the mask byte is 1, minus the previous output char (zero for the first).
                        if (mask[CipherState2.index] == 1) {
                            cArr[CipherState2.index] = (char) ((chars[CipherState2.index] << 1) + 1 - c);
                        } else {
                            cArr[CipherState2.index] = (char) ((chars[CipherState2.index] << 1) - c);
                        }
                        c = cArr[CipherState2.index];
                        CipherState2.index++;
                    }
                    chars = cArr;
                }
                // Left rotation by rotation places; for example, length 5 and rotation 2 turn
                // abcde into cdeab.
                if (rotation > 0) {
                    char[] cArr2 = new char[length];
                    System.arraycopy(chars, 0, cArr2, 0, length);
                    int split = length - rotation;
                    System.arraycopy(cArr2, 0, chars, split, rotation);
                    System.arraycopy(cArr2, rotation, chars, 0, split);
                }
                // Reverses the whole buffer when z is true, after any rotation.
                if (z) {
                    char[] cArr3 = new char[length];
                    CipherState2.index = 0;
                    while (CipherState2.index < length) {
                        cArr3[CipherState2.index] = chars[length - CipherState2.index - 1];
                        CipherState2.index++;
                    }
                    chars = cArr3;
                }
                // Subtracts the shift, read again from iArr[2], from every char.
                if (shift > 0) {
                    CipherState2.index = 0;
                    while (CipherState2.index < length) {
                        chars[CipherState2.index] = (char) (chars[CipherState2.index] - iArr[2]);
                        CipherState2.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Replaces the shared table; decode reads whatever table is current at the time of the call.
     */
    static void initCipherTable() {
        cipherTable = new char[]{};
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it; the cast to T is
     * erased, and the RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Probe outcome for one client type: found means the client sits directly in a WebView field,
     * and resolved means it sits one level inside the object held by such a field. Flags are only
     * ever set, never cleared.
     */
    static final class ClientState {
        private boolean found = false;
        private boolean resolved = false;

        private ClientState() {
        }

        /**
         * The byte argument is ignored; this just runs the private no-arg constructor.
         */
        ClientState(byte b) {
            this();
        }

        private boolean isFound() {
            return this.found;
        }

        final void markFound() {
            this.found = true;
        }

        final boolean isResolved() {
            return this.resolved;
        }

        final void markResolved() {
            this.resolved = true;
        }

        /**
         * True if either layout was seen; resolveClientAccessor returns null for anything else.
         */
        final boolean isDetected() {
            return isFound() || isResolved();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
