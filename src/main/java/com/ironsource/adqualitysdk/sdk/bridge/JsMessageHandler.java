/*
 * Routes commands from web content in a tracked WebView to a WebViewTracker and sends events back
 * to it. handleUrlCommand splits a command URL into a name and a JSON payload, compares the name
 * with strings built at runtime by two private decoders, and calls the matching tracker method.
 * Page events reach the tracker on the UI thread, and sendEvent wraps an event type in a JSON root
 * for the tracker. Each decoder keeps its loop state in static fields and holds that holder's
 * lock, so concurrent calls run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import org.json.JSONObject;

/**
 * Holds the tracker that receives every parsed command and event; the tracker is fixed at
 * construction.
 */
final class JsMessageHandler implements ViewListener {
    //region Variables
    final WebViewTracker tracker;
    /**
     * Key words mixed into each round of decryptSecret, two per half-step.
     */
    private static char keyA = '\uf97f';
    private static char keyB = '\ubdd3';
    private static char keyC = '\u52c8';
    private static char keyD = '\u1465';
    static int callCounterA = 1;
    static int callCounterB = 0;

    /**
     * Subtracted from every char in decryptLiteral after startKey is added, so each char moves by
     * startKey minus 100.
     */
    private static int shiftKey = 100;

    //endregion

    //region Constructor

    JsMessageHandler(WebViewTracker tracker) {
        this.tracker = tracker;
    }

    //endregion

    //region ViewListener Methods

    @Override
    public final void handleUrlCommand(WebView webView, String baseUrl, String url) {

        // The URL must contain a '?': without one, indexOf gives -1 and substring throws. Only the
        // first '?' splits, so later ones stay in the payload.
        String command = url.substring(0, url.indexOf('?'));
        String data = url.substring(url.indexOf('?') + 1);

        // Only the first matching branch runs; an unmatched name does nothing. intern() returns
        // the canonical copy, and equals compares contents.
        if (command.equals(decryptLiteral(5 + 0, "", true, 6 - Color.argb(0, 0, 0, 0), 204 + View.combineMeasuredStates(0, 0)).intern())) {
            tracker.injectBridge(webView);
        } else if (command.equals(decryptLiteral(5 + 0, "", true, 7 - Long.signum(Process.getElapsedCpuTime()), 204 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())).intern())) {
            JSONObject trackingFields = WebViewTracker.parseJson(data);

            tracker.addTrackingFields(trackingFields, webView, tracker.buildData(webView));
        } else if (command.equals(decryptSecret("", 0x6 - Color.alpha(0)).intern())) {
            JSONObject intEvent = WebViewTracker.parseJson(data);
            tracker.fillData(intEvent, webView, tracker.getSession(), tracker.buildData(webView));
        } else if (command.equals(decryptSecret("", 6 - KeyEvent.getDeadChar(0, 0)).intern())) {
            JSONObject trackingFields = WebViewTracker.parseJson(data);
            // The listeners key is dropped before the fields reach removeIgnoredFields, so that
            // entry is never passed on.
            trackingFields.remove(BridgeKeys.listeners);

            tracker.removeIgnoredFields(trackingFields, webView, tracker.buildData(webView));
        } else if (command.equals(decryptLiteral(0x6 + Color.green(0), "", false,
                (int) Math.signum(AudioTrack.getMinVolume()) + 6,
                205 + ExpandableListView.getPackedPositionChild(0L)).intern())) {
            JSONObject error = WebViewTracker.parseJson(data);
            // Reads four string fields from the error payload; optString yields an empty string
            // for any absent key rather than failing.
            ErrorReporter.reportError(
                    error.optString(decryptSecret("", 0x3 - Long.signum(ExpandableListView.getPackedPositionForGroup(0))).intern()),
                    error.optString(decryptSecret("", (int) Math.signum(PointF.length(0.0F, 0.0F)) + 0x5).intern()),
                    error.optString(decryptLiteral(0x3 + Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), "", true, 0x6 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            204 + View.MeasureSpec.getSize(0)).intern()),
                    error.optString(decryptSecret("", 5 - ExpandableListView.getPackedPositionType(0L)).intern())
            );
        }
    }

    @Override
    public final void onPageEvent(final WebView webView, final String url, final boolean trimUrl) {
        // The work goes through TaskExecutor.runAsync first, and that task then posts to the UI
        // thread, so the tracker call always happens there.
        TaskExecutor.runAsync(
                new Runnable() {
                    @Override
                    public void run() {
                        dispatchToUi(webView, url, trimUrl);
                    }
                }
        );
    }

    @Override
    public final void onWebViewReady(WebView webView) {
        tracker.injectBridge(webView);
    }

    private void dispatchToUi(final WebView webView, final String command, final boolean isPageLoad) {
        TaskExecutor.runOnUi(new Runnable() {
            @Override
            public void run() {
                tracker.onNativeEventFromJsBridge(webView, command, isPageLoad);
            }
        });
    }
    //endregion

    //region Bridge Methods

    @Override
    public final void sendEvent(WebView webview, String type) {
        try {
            JSONObject event = new JSONObject();

            event.put(BridgeKeys.type, type);
            event.put(BridgeKeys.source, BridgeKeys.sourceValue);

            JSONObject root = new JSONObject();
            root.put(BridgeKeys.event, event);
            // Passes this handler along with the wrapped event, so the tracker gets both the event
            // and the listener for the same WebView.
            tracker.populateData(root, webview, this, tracker.buildData(webview));
        } catch (Exception err) {
            // Any failure from building the JSON or from populateData is logged here and not
            // rethrown, so callers never see it.
            ErrorReporter.logException(
                    decryptLiteral(16 + Gravity.getAbsoluteGravity(0, 0), "", false, 16 + Drawable.resolveOpacity(0, 0),
                            196 + Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())).intern(),
                    decryptLiteral(0x6 - Color.argb(0, 0, 0, 0), "", true, AndroidCharacter.getMirror('0') - 19,
                            195 - TextUtils.indexOf("", '0', 0)).intern(),
                    err, false);
        }
    }

    //endregion

    // Shifts each char by an offset, rotates the result left and optionally reverses it.
    private static String decryptLiteral(int sumKey, String word, boolean onFlag, int seedKey, int startKey) {
        char[] wordChars = word != null ? word.toCharArray() : null;
        // The lock guards the shared static fields index, current and shift, which every call
        // rewrites.
        synchronized (DecodeState2.lock) {
            char[] decodedChars = new char[seedKey];
            DecodeState2.index = 0;
            while (DecodeState2.index < seedKey) {
                DecodeState2.current = wordChars[DecodeState2.index];
                // Each output char is input char plus startKey minus shiftKey; for example 'A'
                // (65) with startKey 204 becomes 65 + 204 - 100 = 169.
                decodedChars[DecodeState2.index] = (char) (DecodeState2.current + startKey);
                decodedChars[DecodeState2.index] -= shiftKey;
                DecodeState2.index++;
            }
            if (sumKey > 0) {
                DecodeState2.shift = sumKey;
                char[] tempArray = new char[seedKey];
                System.arraycopy(decodedChars, 0, tempArray, 0, seedKey);
                // Rotates left by sumKey: with seedKey 6 and sumKey 2, "abcdef" becomes "cdefab".
                // The first sumKey chars move to the end.
                System.arraycopy(tempArray, 0, decodedChars, seedKey - DecodeState2.shift, DecodeState2.shift);
                System.arraycopy(tempArray, DecodeState2.shift, decodedChars, 0, seedKey - DecodeState2.shift);
            }
            // Reversal comes after rotation, so the example above ends as "bafedc".
            if (onFlag) {
                char[] reversedChars = new char[seedKey];
                DecodeState2.index =0;
                while (DecodeState2.index < seedKey) {
                    reversedChars[DecodeState2.index] = decodedChars[(seedKey - DecodeState2.index) - 1];
                    DecodeState2.index++;
                }
                decodedChars = reversedChars;
            }
            return new String(decodedChars);
        }
    }

    // Decodes pairs of chars with 16 rounds of a TEA-style block cipher and keeps the first length chars.
    private static String decryptSecret(String text, int length) {
        char[] chars = text != null ? text.toCharArray() : null;
        synchronized (BlockDecodeState.lock) {
            // Input is decoded two chars at a time, so its length must be even, and length must
            // not exceed it.
            char[] out = new char[chars.length];
            BlockDecodeState.index = 0;
            char[] block = new char[2];
            while (BlockDecodeState.index < chars.length) {
                block[0] = chars[BlockDecodeState.index];
                block[1] = chars[BlockDecodeState.index + 1];
                // The round constant starts at 0xE370 and falls by 0x9E37 per round; char
                // arithmetic wraps modulo 65536.
                int k = 0xE370;
                for (int j = 0; j < 16; j++) {
                    char v = block[1];
                    char u = block[0];
                    // Each round undoes the second char with a mix of the first, then undoes the
                    // first with the new second.
                    char newV = (char) (v - (((u + k) ^ ((u << 4) + keyC)) ^ ((u >>> 5) + keyA)));
                    block[1] = newV;
                    char newU = (char) (u - (((newV + k) ^ ((newV << 4) + keyD)) ^ ((newV >>> 5) + keyB)));
                    block[0] = newU;
                    k -= 0x9E37;
                }
                out[BlockDecodeState.index] = block[0];
                out[BlockDecodeState.index + 1] = block[1];
                BlockDecodeState.index += 2;
            }
            // Keeps only the first length chars, dropping any padding from the last pair.
            return new String(out, 0, length);
        }
    }
}
