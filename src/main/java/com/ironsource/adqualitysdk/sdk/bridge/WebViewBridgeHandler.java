/*
 * Receives bridge events that carry a JSON object, a WebView, an optional extra object and an
 * Activity, and forwards each one to ScriptContext.invokeCallback. Each overload of dispatch,
 * forward, relay, signal and report that takes Object parameters casts them and passes them on to
 * a typed overload, and that overload usually has a different name. Each typed overload decodes
 * its own event name and calls sendEvent. sendEvent adds a decoded prefix and sends the four
 * values as a list. decode xors entries of a static char table with a seed and a multiple of a
 * static long, holding DecodeState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * The flag given at construction is passed on every event, so one instance always reports with the
 * same flag value.
 */
final class WebViewBridgeHandler extends BridgeCallback
{
    /**
     * decode multiplies this by the character index and xors it into each output char, so after
     * the char cast only its low 16 bits of each product matter.
     */
    private static long KEY_0;
    /**
     * decode reads entries from offset up to offset + length - 1 in this table.
     */
    private static char[] KEY_1;
    private static int primaryStep;
    private static int secondaryStep;
    /**
     * Passed as the third argument to invokeCallback for every event this handler sends.
     */
    private boolean flag;
    private ScriptContext outer;
    
    WebViewBridgeHandler(final ScriptContext outer, final boolean flag) {
        this.outer = outer;
        this.flag = flag;
    }
    
    /**
     * The casts throw ClassCastException if the view or activity is of another type. Overload
     * resolution picks the typed forward, so the event name comes from forward, not dispatch.
     */
    @Override
    public final void dispatch(final JSONObject json, final Object view, final Object activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.primaryStep + 59;
        WebViewBridgeHandler.secondaryStep = step % 128;
        final int parity = step % 2;
        this.forward(json, (WebView)view, (Activity)activity);
        final int next = WebViewBridgeHandler.secondaryStep + 29;
        WebViewBridgeHandler.primaryStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }
    
    /**
     * Routed to the typed four-argument relay, and the extra object is passed through uncast.
     */
    @Override
    public final void dispatch(final JSONObject json, final Object view, final Object extra, final Object activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.secondaryStep + 117;
        WebViewBridgeHandler.primaryStep = step % 128;
        final int parity = step % 2;
        this.relay(json, (WebView)view, extra, (Activity)activity);
        if (parity == 0) {
            ((WebViewBridgeHandler)null).superHashCode();
            throw null;
        }
    }
    
    /**
     * Routed to the typed three-argument relay.
     */
    @Override
    public final void forward(final JSONObject json, final Object view, final Object activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.secondaryStep + 47;
        WebViewBridgeHandler.primaryStep = step % 128;
        final int parity = step % 2;
        this.relay(json, (WebView)view, (Activity)activity);
        if (parity == 0) {
            throw null;
        }
    }
    
    /**
     * Routed to the typed signal, which picks one of two event names.
     */
    @Override
    public final void relay(final JSONObject json, final Object view, final Object activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.primaryStep + 77;
        WebViewBridgeHandler.secondaryStep = step % 128;
        final int parity = step % 2;
        this.signal(json, (WebView)view, (Activity)activity);
        final int next = WebViewBridgeHandler.primaryStep + 91;
        WebViewBridgeHandler.secondaryStep = next % 128;
        if (next % 2 != 0) {
            int trap = 3 / 0;
        }
    }
    
    /**
     * Routed to the typed four-argument dispatch.
     */
    @Override
    public final void relay(final JSONObject json, final Object view, final Object extra, final Object activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.primaryStep + 41;
        WebViewBridgeHandler.secondaryStep = step % 128;
        final int parity = step % 2;
        this.dispatch(json, (WebView)view, extra, (Activity)activity);
        if (parity != 0) {
            ((WebViewBridgeHandler)null).superHashCode();
            throw null;
        }
    }
    
    /**
     * Routed to the typed three-argument report.
     */
    @Override
    public final void signal(final JSONObject json, final Object view, final Object activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.secondaryStep + 9;
        WebViewBridgeHandler.primaryStep = step % 128;
        final int parity = step % 2;
        this.report(json, (WebView)view, (Activity)activity);
        if (parity == 0) {
            throw null;
        }
    }
    
    /**
     * Routed to the typed three-argument dispatch.
     */
    @Override
    public final void report(final JSONObject json, final Object view, final Object activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.primaryStep + 113;
        WebViewBridgeHandler.secondaryStep = step % 128;
        final int parity = step % 2;
        this.dispatch(json, (WebView)view, (Activity)activity);
        final int next = WebViewBridgeHandler.primaryStep + 81;
        WebViewBridgeHandler.secondaryStep = next % 128;
        final int nextParity = next % 2;
    }
    
    /**
     * Routed to the typed four-argument forward.
     */
    @Override
    public final void report(final JSONObject json, final Object view, final Object extra, final Object activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.secondaryStep + 119;
        WebViewBridgeHandler.primaryStep = step % 128;
        final int parity = step % 2;
        this.forward(json, (WebView)view, extra, (Activity)activity);
        if (parity == 0) {
            int trap = 48 / 0;
        }
        final int next = WebViewBridgeHandler.primaryStep + 77;
        WebViewBridgeHandler.secondaryStep = next % 128;
        if (next % 2 != 0) {
            int trap = 57 / 0;
        }
    }
    
    /**
     * The parity of the updated counter decides which of two decode argument sets is used. So
     * repeated calls can send different event names depending on the shared counter state at that
     * moment.
     */
    @Override
    public final void signal(final JSONObject json, final WebView view, final Activity activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.primaryStep + 89;
        WebViewBridgeHandler.secondaryStep = step % 128;
        if (step % 2 != 0) {
            // Returning here keeps the second sendEvent below from also running.
            this.sendEvent(decode((char)TextUtils.getCapsMode("", 0, 1), View.MeasureSpec.getSize(0), 106 >>> View.MeasureSpec.makeMeasureSpec(1, 0)).intern(), json, view, null, activity);
            return;
        }
        this.sendEvent(decode((char)TextUtils.getCapsMode("", 0, 0), View.MeasureSpec.getSize(0), 11 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), json, view, null, activity);
    }
    
    /**
     * Three-argument typed handlers have no extra object and pass null in its place.
     */
    @Override
    public final void forward(final JSONObject json, final WebView view, final Activity activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.primaryStep + 81;
        WebViewBridgeHandler.secondaryStep = step % 128;
        final int parity = step % 2;
        final char seedChar = (char)View.resolveSizeAndState(0, 0, 0);
        final long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The signum of the timeout shifts the table offset by at most one.
        this.sendEvent(decode(seedChar, 12 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1), TextUtils.indexOf("", "", 0) + 16).intern(), json, view, null, activity);
        final int next = WebViewBridgeHandler.primaryStep + 29;
        WebViewBridgeHandler.secondaryStep = next % 128;
        if (next % 2 != 0) {
            int trap = 27 / 0;
        }
    }
    
    /**
     * Four-argument typed handlers pass the caller's extra object through unchanged, which can be
     * null.
     */
    @Override
    public final void dispatch(final JSONObject json, final WebView view, final Object extra, final Activity activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.primaryStep + 39;
        WebViewBridgeHandler.secondaryStep = step % 128;
        final int parity = step % 2;
        this.sendEvent(decode((char)Color.green(0), 27 - (ViewConfiguration.getTapTimeout() >> 16), 9 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), json, view, extra, activity);
        final int next = WebViewBridgeHandler.primaryStep + 103;
        WebViewBridgeHandler.secondaryStep = next % 128;
        if (next % 2 != 0) {
            ((WebViewBridgeHandler)null).superHashCode();
            throw null;
        }
    }
    
    /**
     * As in the typed signal, the parity of the counter chooses between two decode argument sets
     * for the event name.
     */
    @Override
    public final void relay(final JSONObject json, final WebView view, final Object extra, final Activity activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.secondaryStep + 123;
        WebViewBridgeHandler.primaryStep = step % 128;
        if (step % 2 == 0) {
            this.sendEvent(decode((char)(51327 >>> View.resolveSize(1, 0)), 93 >> AndroidCharacter.getMirror('K'), 55 >>> (ViewConfiguration.getEdgeSlop() >>> 68)).intern(), json, view, extra, activity);
        }
        else {
            this.sendEvent(decode((char)(51327 - View.resolveSize(0, 0)), 84 - AndroidCharacter.getMirror('0'), 15 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), json, view, extra, activity);
        }
        final int next = WebViewBridgeHandler.primaryStep + 79;
        WebViewBridgeHandler.secondaryStep = next % 128;
        final int nextParity = next % 2;
    }
    
    /**
     * The sign of the maximum volume only moves the seed char between 0 and 2.
     */
    @Override
    public final void relay(final JSONObject json, final WebView view, final Activity activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.primaryStep + 25;
        WebViewBridgeHandler.secondaryStep = step % 128;
        final int parity = step % 2;
        final float maxVolume = AudioTrack.getMaxVolume();
        // The length ends up as 7 minus the lastIndexOf result, so a result of -1 gives 8.
        this.sendEvent(decode((char)(1 - (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1)), 51 - View.resolveSize(0, 0), 7 - TextUtils.lastIndexOf("", '0')).intern(), json, view, null, activity);
        final int next = WebViewBridgeHandler.secondaryStep + 81;
        WebViewBridgeHandler.primaryStep = next % 128;
        if (next % 2 == 0) {
            ((WebViewBridgeHandler)null).superHashCode();
            throw null;
        }
    }
    
    /**
     * Each signum term moves the offset or length by at most one from its base value.
     */
    @Override
    public final void report(final JSONObject json, final WebView view, final Activity activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.primaryStep + 5;
        WebViewBridgeHandler.secondaryStep = step % 128;
        final int parity = step % 2;
        final char seedChar = (char)(Color.alpha(0) + 1818);
        final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        final long threadTime = SystemClock.currentThreadTimeMillis();
        this.sendEvent(decode(seedChar, 58 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 11).intern(), json, view, null, activity);
        final int next = WebViewBridgeHandler.secondaryStep + 97;
        WebViewBridgeHandler.primaryStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }
    
    /**
     * Forward's four-argument event uses a seed built from Color.blue(0) plus a constant, with
     * offset and length taken from TextUtils search results.
     */
    @Override
    public final void forward(final JSONObject json, final WebView view, final Object extra, final Activity activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.secondaryStep + 1;
        WebViewBridgeHandler.primaryStep = step % 128;
        final int parity = step % 2;
        this.sendEvent(decode((char)(Color.blue(0) + 19112), TextUtils.lastIndexOf("", '0', 0, 0) + 72, TextUtils.indexOf("", '0', 0, 0) + 21).intern(), json, view, extra, activity);
        final int next = WebViewBridgeHandler.secondaryStep + 25;
        WebViewBridgeHandler.primaryStep = next % 128;
        if (next % 2 == 0) {
            ((WebViewBridgeHandler)null).superHashCode();
            throw null;
        }
    }
    
    /**
     * The name is decoded in the same way as the other typed handlers. Only the seed, offset and
     * length arguments change.
     */
    @Override
    public final void dispatch(final JSONObject json, final WebView view, final Activity activity) {
        int zero = 2 % 2;
        final int step = WebViewBridgeHandler.primaryStep + 59;
        WebViewBridgeHandler.secondaryStep = step % 128;
        final int parity = step % 2;
        this.sendEvent(decode((char)TextUtils.indexOf("", ""), (KeyEvent.getMaxKeyCode() >> 16) + 91, 11 - Color.green(0)).intern(), json, view, null, activity);
        final int next = WebViewBridgeHandler.secondaryStep + 33;
        WebViewBridgeHandler.primaryStep = next % 128;
        final int nextParity = next % 2;
    }
    
    /**
     * The callback name is a shared decoded prefix plus the handler-specific name. The argument
     * list always holds json, view, extra and activity in that order, and Arrays.asList accepts a
     * null extra.
     */
    private void sendEvent(final String name, final JSONObject json, final WebView view, final Object extra, final Activity activity) {
        int zero = 2 % 2;
        // invokeCallback runs on the calling thread, with the fourth argument always false.
        ScriptContext.invokeCallback(this.outer, new StringBuilder().append(decode((char)Color.blue(0), (ViewConfiguration.getJumpTapTimeout() >> 16) + 102, 19 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()).append(name).toString(), this.flag, false, Arrays.asList(json, view, extra, activity));
        final int step = WebViewBridgeHandler.primaryStep + 7;
        WebViewBridgeHandler.secondaryStep = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }
    
    // Decodes a string from the character table using the given seed, offset and length
    private static String decode(final char seed, final int offset, final int length) {
        String result;
        // DecodeState.index is shared static state, so the loop runs under DecodeState.lock to
        // stop concurrent decodes from moving each other's index.
        synchronized (DecodeState.lock) {
            // A length of zero gives an empty string, and a negative length throws
            // NegativeArraySizeException.
            final char[] array = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Char i is KEY_1[i + offset] ^ (i * KEY_0) ^ seed, cut to 16 bits. At i = 0 the
                // product is zero, so the first char is just KEY_1[offset] ^ seed.
                array[DecodeState.index] = (char)(int)(WebViewBridgeHandler.KEY_1[DecodeState.index + offset] ^ DecodeState.index * WebViewBridgeHandler.KEY_0 ^ seed);
                DecodeState.index++;
            }
            result = new String(array);
        }
        return result;
    }
    
    private int superHashCode() {
        return super.hashCode();
    }
    
    static {
        // The counters start at 1 and 0, and every handler method advances them mod 128 as it
        // runs.
        WebViewBridgeHandler.KEY_1 = new char[0];
        WebViewBridgeHandler.KEY_0 = -5406606946542287330L;
        WebViewBridgeHandler.primaryStep = 1;
        WebViewBridgeHandler.secondaryStep = 0;
    }
}
