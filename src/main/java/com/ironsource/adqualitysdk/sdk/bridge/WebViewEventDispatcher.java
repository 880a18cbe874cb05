/*
 * Forwards WebView lifecycle and tracking events from the SDK bridge to a script callback. Each
 * public override casts its untyped arguments to WebView and View and delegates to a typed handle
 * method. That method builds an event name with decodeString and passes it to dispatch. Dispatch
 * prefixes a second decoded string and calls ScriptContext.invokeCallback with the stored context,
 * the extras flag and the four event arguments. All name building goes through one static table
 * and the shared DecodeState5 fields, so decoding is serialized on DecodeState5.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Each instance is bound to one ScriptContext and one extras flag at construction; the static
 * counters and tables are shared by every instance.
 */
final class WebViewEventDispatcher extends EventHandlerBase {
    // Control-flow counters: evenCounter always stays even and oddCounter odd,
    // so the parity-guarded failures below never run.
    private static int evenCounter = 0;
    private static int oddCounter = 1;
    /**
     * Added to every offset argument before indexing the table, so the large offset constants
     * passed by the handlers land inside encodedBytes.
     */
    private static int indexOffset = -643014598;
    /**
     * Read only when encodedBytes is null; the short branch applies the same arithmetic as the
     * byte branch.
     */
    private static short[] encodedShorts = null;
    /**
     * Read backwards by decodeString; the handlers' offset and length arguments are tied to these
     * exact positions, so editing the array changes every event name.
     */
    private static byte[] encodedBytes = new byte[]{82, 65, -75, 88, 81, 80, -89, -120, 77, -82, -62, -45, -47, 30, -52, -46, -63, 53, -40, -47, -48, 39, 8, -51, 46, 109, 104, -102, 104, 111, -69, 77, -111, 27, -17, -52, -49, 30, -48, -51, -56, 58, -56, -49, 27, -19, 49, 72, 69, -77, -76, -98, 104, -76, -33, -35, 37, 34, -51, 32, 19, -22, 50, -36, -45, -32, -17, 9, -41, 55, -32, -17, 26, 27, -49, 56, 30, 24, 27, -20, -61, 7, 27, 8, 26, 21, -13, 45, -60, -30, -25, 29, -30, 14, 124, -51, 55, -55, 49, -63, -54, -35, 40, -29, 10, -56, -53, 54, -59, -46, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Added to lengthSeed to give the decoded length; a sum of exactly -1 makes decodeString read
     * the length from the table instead.
     */
    private static int lengthOffset = 114;
    /**
     * Added to firstChar to give the first character of a decoded string, which is not read from
     * the table.
     */
    private static int charBase = 4067004;
    /**
     * Passed as the first argument of every invokeCallback call made by dispatch.
     */
    private ScriptContext callContext;
    /**
     * Forwarded unchanged as the third argument of invokeCallback.
     */
    private boolean withExtras;

    WebViewEventDispatcher(ScriptContext callContext, boolean withExtras) {
        super();
        this.callContext = callContext;
        this.withExtras = withExtras;
    }

    @Override
    public final void removeIgnoredFields(JSONObject object, Object webView, Object view) {
        int i = 2 % 2;
        // Each counter step reads one static counter and stores the other modulo 128, so both stay
        // in 0..127; these statics are shared across instances and updated without a lock.
        int step = evenCounter + 101;
        oddCounter = step % 128;
        int parity = step % 2;
        // The casts throw ClassCastException if the caller passes anything but a WebView and a
        // View; a null argument passes the cast unchanged.
        handleRemoveIgnoredFields(object, (WebView) webView, (View) view);
        int next = evenCounter + 7;
        oddCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void putWindowAttached(JSONObject object, Object webView, Object extra, Object view) {
        int i = 2 % 2;
        int step = evenCounter + 53;
        oddCounter = step % 128;
        int parity = step % 2;
        // The extra object is passed through untouched, unlike the three-argument events, which
        // dispatch null in its place.
        handlePutWindowAttached(object, (WebView) webView, extra, (View) view);
        int next = evenCounter + 91;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void addTrackingFields(JSONObject object, Object webView, Object view) {
        int i = 2 % 2;
        int step = oddCounter + 71;
        evenCounter = step % 128;
        int parity = step % 2;
        handleAddTrackingFields(object, (WebView) webView, (View) view);
        int next = oddCounter + 101;
        evenCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void fillData(JSONObject object, Object webView, Object view) {
        int i = 2 % 2;
        int step = evenCounter + 23;
        oddCounter = step % 128;
        int parity = step % 2;
        // Same cast-and-delegate pattern as the other overrides; the decoded event name is chosen
        // entirely inside handleFillData.
        handleFillData(object, (WebView) webView, (View) view);
        int next = oddCounter + 67;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            int failure = 47 / 0;
        }
    }

    @Override
    public final void register(JSONObject object, Object webView, Object extra, Object view) {
        int i = 2 % 2;
        int step = evenCounter + 23;
        oddCounter = step % 128;
        int parity = step % 2;
        // Extra reaches the callback list as its third element.
        handleRegister(object, (WebView) webView, extra, (View) view);
        int next = oddCounter + 91;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            int failure = 17 / 0;
        }
    }

    @Override
    public final void registerTarget(JSONObject object, Object webView, Object view) {
        int i = 2 % 2;
        int step = oddCounter + 73;
        evenCounter = step % 128;
        int parity = step % 2;
        // Delegation happens before the counter update, so the event is dispatched whatever the
        // parity check later finds.
        handleRegisterTarget(object, (WebView) webView, (View) view);
        if (parity != 0) {
            ((WebViewEventDispatcher) null).superHashCode();
            throw null;
        }
        int next = oddCounter + 1;
        evenCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void collectData(JSONObject object, Object webView, Object view) {
        int i = 2 % 2;
        int step = oddCounter + 31;
        evenCounter = step % 128;
        int parity = step % 2;
        // Delegates with a null extra via handleCollectData, which builds its own event name.
        handleCollectData(object, (WebView) webView, (View) view);
        int next = oddCounter + 3;
        evenCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void addTrackingExtras(JSONObject object, Object webView, Object extra, Object view) {
        int i = 2 % 2;
        int step = oddCounter + 25;
        evenCounter = step % 128;
        int parity = step % 2;
        // Extra is forwarded so the callback receives all four arguments.
        handleAddTrackingExtras(object, (WebView) webView, extra, (View) view);
        if (parity != 0) {
            int failure = 64 / 0;
        }
        int next = oddCounter + 5;
        evenCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void handleFillData(JSONObject object, WebView webView, View view) {
        int i = 2 % 2;
        int step = oddCounter + 13;
        evenCounter = step % 128;
        int parity = step % 2;
        // Each decodeString argument is built from a constant plus an Android call on fixed
        // inputs, so the chosen name follows from these expressions, not from the event data.
        short delta = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The ternary folds the clock value to -1, 0 or 1 by its sign before it is subtracted from
        // the constant.
        int firstChar = -4066906 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        int lengthSeed = -103 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // Interning returns one canonical instance per decoded name, so repeated events reuse the
        // same String.
        dispatch(decodeString(delta, firstChar, lengthSeed, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 643014597,
                (byte) (-83 - View.getDefaultSize(0, 0))).intern(), object, webView, null, view);
        int next = oddCounter + 79;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            ((WebViewEventDispatcher) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void handleRemoveIgnoredFields(JSONObject object, WebView webView, View view) {
        int i = 2 % 2;
        int step = oddCounter + 51;
        evenCounter = step % 128;
        int parity = step % 2;
        short delta = (short) Color.argb(0, 0, 0, 0);
        // Shifting a ViewConfiguration value right by 16 keeps only its high bits before they are
        // added to the constant.
        int firstChar = (ViewConfiguration.getDoubleTapTimeout() >> 16) - 4066907;
        long uptimeMillis = SystemClock.uptimeMillis();
        dispatch(decodeString(delta, firstChar, -97 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                View.MeasureSpec.getSize(0) + 643014608, (byte) (45 - View.getDefaultSize(0, 0))).intern(), object,
                webView, null, view);
        int next = oddCounter + 67;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            ((WebViewEventDispatcher) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void handleRegister(JSONObject object, WebView webView, Object extra, View view) {
        int i = 2 % 2;
        int step = oddCounter + 111;
        evenCounter = step % 128;
        int parity = step % 2;
        // All five decode arguments are computed inline; this handler forwards its extra argument.
        dispatch(decodeString((short) (ViewConfiguration.getTapTimeout() >> 16), -4066907 - Color.blue(0),
                AndroidCharacter.getMirror('0') - 153, 643014623 - TextUtils.getCapsMode("", 0, 0),
                (byte) (-110 - TextUtils.indexOf("", "", 0, 0))).intern(), object, webView, extra, view);
        int next = oddCounter + 65;
        evenCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void handlePutWindowAttached(JSONObject object, WebView webView, Object extra, View view) {
        int i = 2 % 2;
        int step = oddCounter + 121;
        evenCounter = step % 128;
        int parity = step % 2;
        short delta = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The comparison against -1 rather than 0 folds the thread clock to -1, 0 or 1 around that
        // boundary.
        int firstChar = -4066906 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        int lengthSeed = TextUtils.getTrimmedLength("") - 99;
        float complexToFloat = TypedValue.complexToFloat(0);
        // The float sign is folded to -1, 0 or 1 and added to the offset constant.
        dispatch(decodeString(delta, firstChar, lengthSeed, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 643014631,
                (byte) (49 - MotionEvent.axisFromString(""))).intern(), object, webView, extra, view);
        int next = oddCounter + 3;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void handleAddTrackingFields(JSONObject object, WebView webView, View view) {
        int i = 2 % 2;
        int step = oddCounter + 91;
        evenCounter = step % 128;
        int parity = step % 2;
        short delta = (short) TextUtils.indexOf("", "", 0, 0);
        // getMirror is applied to a fixed character, and the result is subtracted from the
        // constant.
        int firstChar = -4066859 - AndroidCharacter.getMirror('0');
        long uptimeMillis = SystemClock.uptimeMillis();
        dispatch(decodeString(delta, firstChar, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 107,
                643014645 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (byte) (-73 - TextUtils.getOffsetBefore("", 0))).intern(), object, webView, null, view);
        int next = oddCounter + 47;
        evenCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void handleRegisterTarget(JSONObject object, WebView webView, View view) {
        int i = 2 % 2;
        int step = oddCounter + 3;
        evenCounter = step % 128;
        int parity = step % 2;
        // Extra is replaced by null, so the callback's third list element is null for this event.
        dispatch(decodeString((short) (ViewConfiguration.getTapTimeout() >> 16), -4066886 - TextUtils.indexOf("", ""),
                TextUtils.indexOf("", "") - 102, View.MeasureSpec.makeMeasureSpec(0, 0) + 643014652,
                (byte) (32 - (ViewConfiguration.getTapTimeout() >> 16))).intern(), object, webView, null, view);
        int next = oddCounter + 81;
        evenCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void handleAddTrackingExtras(JSONObject object, WebView webView, Object extra, View view) {
        int i = 2 % 2;
        int step = oddCounter + 85;
        evenCounter = step % 128;
        int parity = step % 2;
        short delta = (short) (AndroidCharacter.getMirror('0') - 48);
        int firstChar = -4066885 - View.resolveSizeAndState(0, 0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        // The volume sign and a thread priority shifted right by 6 feed the length and offset
        // arguments.
        dispatch(decodeString(delta, firstChar, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 95,
                643014663 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                (byte) ((ViewConfiguration.getScrollBarSize() >> 8) - 26)).intern(), object, webView, extra, view);
        int next = evenCounter + 51;
        oddCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void handleCollectData(JSONObject object, WebView webView, View view) {
        int i = 2 % 2;
        int step = evenCounter + 95;
        oddCounter = step % 128;
        int parity = step % 2;
        short delta = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int firstChar = -4066906 - TextUtils.indexOf("", '0', 0);
        int lengthSeed = -103 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        int offset = KeyEvent.normalizeMetaState(0) + 643014682;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The length seed, offset and key each come from a constant adjusted by a library call on
        // zero inputs.
        dispatch(decodeString(delta, firstChar, lengthSeed, offset, (byte) (28 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                .intern(), object, webView, null, view);
        int next = oddCounter + 117;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Funnels every handler into one invokeCallback call.
     */
    private void dispatch(String event, JSONObject object, WebView webView, Object extra, View view) {
        int i = 2 % 2;
        // The callback name is a decoded prefix followed by the event name; the arguments go as a
        // fixed-size list in the order object, webView, extra, view, and null entries are kept.
        ScriptContext.invokeCallback(this.callContext, new StringBuilder()
                .append(decodeString((short) Color.argb(0, 0, 0, 0), (ViewConfiguration.getFadingEdgeLength() >> 16) - 4066917,
                -97 - View.getDefaultSize(0, 0), 643014691 - TextUtils.lastIndexOf("", '0', 0),
                (byte) (-64 - Color.blue(0))).intern()).append(event).toString(), this.withExtras, false,
                Arrays.asList(object, webView, extra, view));
        int step = evenCounter + 81;
        oddCounter = step % 128;
        int parity = step % 2;
    }

    // Decodes an obfuscated string from the encoded table, walking it backwards from the given offset.
    private static String decodeString(short delta, int firstChar, int lengthSeed, int offset, byte key) {
        String result;
        // The DecodeState5 fields are static scratch state, so concurrent decodes would corrupt
        // each other without this lock.
        synchronized (DecodeState5.lock) {
            StringBuilder stringBuilder = new StringBuilder();
            int lengthBase = lengthOffset;
            // For example, a lengthSeed of -115 with lengthOffset 114 gives -1 and selects the
            // table-read path; any other sum is used directly as the length.
            int length = lengthSeed + lengthBase;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] table = encodedBytes;
                if (table != null) {
                    // The stored entry is offset by lengthBase, and the byte cast keeps the result
                    // in -128..127.
                    length = (byte) (table[indexOffset + offset] + lengthBase);
                } else {
                    length = (short) (encodedShorts[indexOffset + offset] + lengthBase);
                }
            }
            if (length > 0) {
                // The start index points at the last table entry the string uses, and fromTable
                // skips past the length entry. Decoding then moves toward lower indices.
                DecodeState5.index = offset + length - 2 + indexOffset + fromTable;
                DecodeState5.key = key;
                // The first character comes only from firstChar plus charBase, so a string of
                // length n reads n-1 table entries.
                DecodeState5.current = (char) (firstChar + charBase);
                stringBuilder.append(DecodeState5.current);
                DecodeState5.previous = DecodeState5.current;
                DecodeState5.count = 1;
                // Runs length-1 times, appending one character per pass; the count is kept in
                // DecodeState5, which is why the lock covers the loop.
                while (DecodeState5.count < length) {
                    byte[] table = encodedBytes;
                    if (table != null) {
                        byte value = table[DecodeState5.index--];
                        // Each character is the previous one plus ((entry+delta) as a byte) XOR
                        // key. For instance, if the previous character is 97 and that masked value
                        // is 2, the next character is 99.
                        DecodeState5.current = (char) (DecodeState5.previous + ((byte) (value + delta) ^ DecodeState5.key));
                    } else {
                        short value = encodedShorts[DecodeState5.index--];
                        // The short path widens the masked value to 16 bits but otherwise matches
                        // the byte path.
                        DecodeState5.current = (char) (DecodeState5.previous + ((short) (value + delta) ^ DecodeState5.key));
                    }
                    stringBuilder.append(DecodeState5.current);
                    DecodeState5.previous = DecodeState5.current;
                    DecodeState5.count++;
                }
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    /**
     * Calls Object's hashCode through super, so any override of hashCode in this class hierarchy
     * is bypassed.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
