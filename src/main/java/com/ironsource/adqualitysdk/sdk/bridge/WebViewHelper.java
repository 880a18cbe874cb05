/*
 * Holds a WebView weakly and installs wrapper clients on it. setWebViewClient passes the view's
 * current client, fetched through WebViewHelper2, and the given client into a
 * WebViewClientWrapper, keeps that wrapper as the listener, installs it and records success in a
 * flag. setWebChromeClient wraps the current chrome client only when one exists and is not already
 * a wrapper. Exceptions in both setters are passed to ErrorReporter, not rethrown.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;

public final class WebViewHelper {
    /**
     * True only after the latest setWebViewClient call installed its wrapper; setWebChromeClient
     * never changes it.
     */
    private boolean clientSet;
    /**
     * Null until setWebViewClient first reaches setListener; weak, so this helper does not keep
     * the wrapper alive.
     */
    private WeakReference<SdkEventSink.ClientListener> listenerRef;
    /**
     * Weak, so this helper does not keep the view alive; once the view is collected, both setters
     * skip their work.
     */
    private WeakReference<WebView> webViewRef;


    public WebViewHelper(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }



    public final WebView getWebView() {


        return webViewRef.get();
    }

    public final SdkEventSink.ClientListener getListener() {



        // Checked because the listener reference exists only after setWebViewClient has reached
        // setListener.
        if (listenerRef != null) {

            return listenerRef.get();
        }
        return null;
    }

    private void setListener(SdkEventSink.ClientListener clientListener) {

        listenerRef = new WeakReference<>(clientListener);
    }

    // Creates a weak reference to the listener without keeping it.
    private static void wrapListener(SdkEventSink.ClientListener clientListener) {

        new WeakReference<>(clientListener);
    }

    public final void setWebViewClient(WebViewClient webViewClient) {

        WebView webView = getWebView();

        if (webView != null) {
            try {

                WebViewClient existingClient = WebViewHelper2.getWrappedWebViewClient(webView);
                WebViewClientWrapper webViewClientWrapper =
                        new WebViewClientWrapper(existingClient, webViewClient);
                // Stored before installation, so if webView.setWebViewClient throws, the listener
                // still refers to this wrapper while the flag ends up false.
                setListener(webViewClientWrapper);
                webView.setWebViewClient(webViewClientWrapper);
                clientSet = true;
                // Returning here skips the reset below, so only this path leaves the flag true.
                return;
            } catch (Exception e) {
                // The exception is swallowed and control falls through to clear the flag.
                ErrorReporter.report(decryptString("", 16 + Color.alpha(0)).intern(), decryptString("", 27 - TextUtils.indexOf("", "", 0)).intern(), e, false);

            }

        }
        clientSet = false;
    }

    public final void setWebChromeClient(WebChromeClient webChromeClient) {

        WebView webView = getWebView();

        if (webView != null) {

            try {
                WebChromeClient existingClient =
                        WebViewHelper2.getWrappedWebChromeClient(webView);
                // The instanceof test keeps repeated calls from nesting wrappers; with no existing
                // chrome client, nothing is installed.
                if (existingClient != null && !(existingClient instanceof WebChromeClientWrapper)) {
                    WebChromeClientWrapper webChromeClientWrapper =
                            new WebChromeClientWrapper(existingClient, webChromeClient);
                    wrapListener(webChromeClientWrapper);
                    webView.setWebChromeClient(webChromeClientWrapper);
                }
            } catch (Exception e) {
                float complexToFloat = TypedValue.complexToFloat(0);
                ErrorReporter.report(decryptString("", 17 + ExpandableListView.getPackedPositionChild(0)).intern(), decryptString("", (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)) + 29).intern(), e, false);
            }
        }
    }

    public final boolean isClientSet() {

        return clientSet;
    }

    private static char keyA = 45569;
    private static char keyB = 5669;
    private static char keyC = 60514;
    private static char keyD = 24364;

    // Decodes an obfuscated string with a 16-round TEA-like block cipher over char pairs.
    private static String decryptString(String ciphertext, int baseLength) {
        char[] chars;
        final char[] cipherChars = ciphertext.toCharArray();

        // The pair position is the static CipherState.index shared by every caller, so the whole
        // pass runs under its lock.
        synchronized (CipherState.lock) {
            chars = new char[cipherChars.length];
            int key = 0xE370;
            CipherState.index = 0;
            char[] buffer = new char[2];

            // Input is consumed two chars at a time, so it is expected to have an even length.
            while (CipherState.index < cipherChars.length) {
                buffer[0] = cipherChars[CipherState.index];
                buffer[1] = cipherChars[CipherState.index + 1];
                // Each pair starts from the same counter value, which drops by 0x9E37 per round.
                int counter = key;

                for (int round = 0; round < 16; round++) {
                    buffer[1] -= ((buffer[0] << 4) + keyA) ^ (buffer[0] + counter) ^ ((buffer[0] >>> 5) + keyB);
                    buffer[0] -= ((buffer[1] << 4) + keyC) ^ (buffer[1] + counter) ^ ((buffer[1] >>> 5) + keyD);
                    counter -= 0x9E37;
                }

                chars[CipherState.index] = buffer[0];
                chars[CipherState.index + 1] = buffer[1];
                CipherState.index += 2;
            }

            // Only the first baseLength chars are kept, so baseLength must not exceed the input
            // length.
            return new String(chars, 0, baseLength);
        }
    }
}
