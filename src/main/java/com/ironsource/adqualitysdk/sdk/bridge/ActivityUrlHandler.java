/*
 * Turns activity lifecycle events into callbacks on a ScriptContext, but only for activities that
 * match a configured list. When an activity is created or started, a name is built by decode and
 * passed to openUrl. openUrl checks the activity against the list, prefixes the name with another
 * decoded string, and calls ScriptContext.invokeCallback at once. It then posts an
 * ActivityUrlHandler$4 task to the main thread with the same string and activity. decode builds
 * each string from static tables and keeps its cursor in shared Clipboard fields, so it holds
 * Clipboard.lock for the whole decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

/**
 * One instance is tied to one ScriptContext and one list of activity patterns, while the counters
 * and decode tables are static and shared by every instance.
 */
final class ActivityUrlHandler implements ActivityLifecycleListener
{
    /**
     * decode reads characters from this table whenever it is non-null and falls back to shortTable
     * only when it is null.
     */
    private static byte[] byteTable;
    private static int lengthBase;
    private static short[] shortTable;
    private static int charOffset;
    /**
     * Added to each caller's indexOffset to turn it into a position in byteTable or shortTable.
     */
    private static int indexBase;
    private static int primaryStep;
    private static int secondaryStep;
    /**
     * Passed unchanged to ScriptContext.isActivityMatching on every lifecycle event.
     */
    private List urls;
    final ScriptContext outer;
    
    ActivityUrlHandler(final ScriptContext outer, final List urls) {
        this.outer = outer;
        this.urls = urls;
    }
    
    @Override
    public final void onActivityCreated(final Activity activity) {
        int zero = 2 % 2;
        // The two counters are updated in turn with mod 128, so they stay in 0..127 as long as
        // they start non-negative.
        final int step = ActivityUrlHandler.primaryStep + 111;
        ActivityUrlHandler.secondaryStep = step % 128;
        final int parity = step % 2;
        // Differs from onActivityStarted only in the arguments given to decode. Both end in
        // openUrl with this handler's list.
        this.openUrl(decode((short)TextUtils.getCapsMode("", 0, 0), 187770690 - (ViewConfiguration.getScrollBarSize() >> 8), -84 - TextUtils.indexOf("", "", 0), 1315880135 - MotionEvent.axisFromString(""), (byte)(14 - TextUtils.indexOf("", '0'))).intern(), activity, this.urls);
        final int next = ActivityUrlHandler.secondaryStep + 79;
        ActivityUrlHandler.primaryStep = next % 128;
        if (next % 2 == 0) {
            int trap = 42 / 0;
        }
    }
    
    @Override
    public final void onActivityStarted(final Activity activity) {
        int zero = 2 % 2;
        final int step = ActivityUrlHandler.secondaryStep + 55;
        ActivityUrlHandler.primaryStep = step % 128;
        final int parity = step % 2;
        final short delta = (short)View.resolveSizeAndState(0, 0, 0);
        final int charSeed = (ViewConfiguration.getJumpTapTimeout() >> 16) + 187770690;
        final long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The signum of the timeout is folded into lengthOffset, so that argument moves by at most
        // one either way.
        this.openUrl(decode(delta, charSeed, -79 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1), (ViewConfiguration.getScrollBarSize() >> 8) + 1315880146, (byte)(-113 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).intern(), activity, this.urls);
        final int next = ActivityUrlHandler.secondaryStep + 31;
        ActivityUrlHandler.primaryStep = next % 128;
        final int nextParity = next % 2;
    }
    
    /**
     * The name is the decoded string from the lifecycle method. The list is matched against the
     * activity, and the activity is the only callback argument.
     */
    private void openUrl(final String name, final Activity activity, final List<String> list) {
        int zero = 2 % 2;
        final int step = ActivityUrlHandler.secondaryStep + 13;
        ActivityUrlHandler.primaryStep = step % 128;
        final int parity = step % 2;
        // An activity that does not match causes no callback and no posted task.
        if (ScriptContext.isActivityMatching(activity, list)) {
            // The result is a decoded prefix followed by the lifecycle-specific name, and this
            // same string is used for both the callback and the posted task.
            final String str = new StringBuilder().append(decode((short)View.MeasureSpec.getSize(0), 187770644 - (ViewConfiguration.getFadingEdgeLength() >> 16), View.combineMeasuredStates(0, 0) - 78, 1315880160 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (byte)(Color.blue(0) - 78)).intern()).append(name).toString();
            // Runs on the caller's thread before the posted task. The single-element list is
            // immutable.
            ScriptContext.invokeCallback(this.outer, str, true, false, Collections.singletonList(activity));
            // The posted task runs later on the main thread, after this method has returned.
            MainThread.post(new ActivityUrlHandler$4(this, str, activity));
            final int next = ActivityUrlHandler.secondaryStep + 29;
            ActivityUrlHandler.primaryStep = next % 128;
            final int nextParity = next % 2;
        }
    }
    
    // Decodes a string from the byte or short table, each character relative to the previous one
    private static String decode(final short delta, final int charSeed, final int lengthOffset, final int indexOffset, final byte mask) {
        String result;
        // Position, mask, current, previous and count all live in Clipboard, so two decodes
        // running at once without this lock would corrupt each other's cursor and output.
        synchronized (Clipboard.lock) {
            final StringBuilder sb = new StringBuilder();
            final int base = ActivityUrlHandler.lengthBase;
            // Only a sum of exactly -1 makes the length come from the table entry at indexBase +
            // indexOffset. fromTable then becomes 1 and moves the start position up by one.
            int length = lengthOffset + base;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            }
            else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                final byte[] bytes = ActivityUrlHandler.byteTable;
                if (bytes != null) {
                    // The byte cast wraps the stored length into -128..127, and the short cast
                    // does the same for the short table.
                    length = (byte)(bytes[ActivityUrlHandler.indexBase + indexOffset] + base);
                }
                else {
                    length = (short)(ActivityUrlHandler.shortTable[ActivityUrlHandler.indexBase + indexOffset] + base);
                }
            }
            // A zero or negative length gives an empty string without reading any table.
            if (length > 0) {
                // Reading starts at indexOffset + length - 2 + indexBase + fromTable and moves
                // down one entry per character, so a string of length n uses n - 1 entries below
                // that start.
                Clipboard.position = indexOffset + length - 2 + ActivityUrlHandler.indexBase + fromTable;
                Clipboard.mask = mask;
                // The first character comes from charSeed + charOffset and reads no table entry.
                Clipboard.current = (char)(charSeed + ActivityUrlHandler.charOffset);
                sb.append(Clipboard.current);
                Clipboard.previous = Clipboard.current;
                Clipboard.count = 1;
                while (Clipboard.count < length) {
                    final byte[] bytes = ActivityUrlHandler.byteTable;
                    if (bytes != null) {
                        final byte value = bytes[Clipboard.position--];
                        // Each later character is the previous one plus ((byte)(value + delta) ^
                        // mask). For example, a previous char of 97 and a term of 1 gives 98. The
                        // byte cast sign-extends before the xor.
                        Clipboard.current = (char)(Clipboard.previous + ((byte)(value + delta) ^ Clipboard.mask));
                    }
                    else {
                        final short value = ActivityUrlHandler.shortTable[Clipboard.position--];
                        Clipboard.current = (char)(Clipboard.previous + ((short)(value + delta) ^ Clipboard.mask));
                    }
                    sb.append(Clipboard.current);
                    Clipboard.previous = Clipboard.current;
                    Clipboard.count++;
                }
            }
            result = sb.toString();
        }
        return result;
    }
    
    static {
        // byteTable is given a non-null value here, so decode always takes its byte branches and
        // shortTable is never read.
        ActivityUrlHandler.indexBase = -1315880136;
        ActivityUrlHandler.charOffset = -187770579;
        ActivityUrlHandler.lengthBase = 95;
        ActivityUrlHandler.primaryStep = 1;
        ActivityUrlHandler.secondaryStep = 0;
        ActivityUrlHandler.byteTable = new byte[0];
    }
}
