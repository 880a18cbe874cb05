/*
 * Reads one rule from JSON: two boolean flags and a sanitized label, each found under a key name
 * that decode builds during construction. The getters return those fields as set. This decode
 * shifts, rotates and reverses characters, and it runs under its own lock, DecodeState2.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class AdQualityRule {
    private boolean enabled;
    private boolean flagged;
    private String label;

    public AdQualityRule(JSONObject json) {
        // optBoolean gives false when the key is missing, so an absent key leaves the rule
        // disabled; flagged below follows the same rule.
        this.enabled = json.optBoolean(decode((ViewConfiguration.getDoubleTapTimeout() >> 16) + 10, true,
                MotionEvent.axisFromString("") + 211, "",
                1 - KeyEvent.normalizeMetaState(0)).intern());
        int flaggedLength = 8 - Process.getGidForName("");
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        this.flagged = json.optBoolean(decode(flaggedLength, true,
                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 209,
                "", 3 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
        // A missing label key reaches TextSanitizer.sanitize as an empty string from optString.
        this.label = TextSanitizer.sanitize(json.optString(decode(KeyEvent.keyCodeFromString("") + 6, true,
                Process.getGidForName("") + 215, "",
                (ViewConfiguration.getScrollBarSize() >> 8) + 6).intern()));
    }

    // Opaque counters updated on every access
    private static int opaqueMirror = 1;
    private static int opaqueCounter;
    /**
     * Subtracted from every char in decode after the per-call offset is added.
     */
    private static int charOffset = 108;

    public final boolean isEnabled() {
        int next = opaqueCounter + 5;
        int mirror = opaqueMirror = next % 128;
        boolean result = enabled;
        int after = mirror + 91;
        opaqueCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return result;
    }

    public final boolean isFlagged() {
        int next = opaqueCounter + 121;
        int mirror = opaqueMirror = next % 128;
        boolean result = flagged;
        int after = mirror + 109;
        opaqueCounter = after % 128;
        return result;
    }

    public final String getLabel() {
        int counter = opaqueCounter;
        int next = counter + 61;
        opaqueMirror = next % 128;
        int parity = next % 2;
        String result = label;
        if (parity == 0) {
            int unused = 9 / 0;
        }
        counter += 117;
        opaqueMirror = counter % 128;
        return result;
    }

    // Shifts each char, optionally rotates left by the given count and reverses the result
    private static String decode(int length, boolean reverse, int offset, String source, int rotation) {
        // A null source is only usable when length is 0. Otherwise source needs at least length
        // chars.
        char[] chars = source != null ? source.toCharArray() : null;
        String result;
        // index, current and shift in DecodeState2 are static, so the lock keeps concurrent calls
        // from overwriting them mid-decode.
        synchronized (DecodeState2.lock) {
            char[] decoded = new char[length];
            DecodeState2.index = 0;
            while (DecodeState2.index < length) {
                DecodeState2.current = chars[DecodeState2.index];
                // Each char becomes source char + offset - charOffset, with char wraparound; e.g.
                // offset 110 turns 'a' (97) into 97 + 110 - 108 = 99, 'c'.
                decoded[DecodeState2.index] = (char) (DecodeState2.current + offset);
                decoded[DecodeState2.index] -= charOffset;
                DecodeState2.index++;
            }
            // Moves the first rotation chars to the end: length 5, rotation 2 turns "abcde" into
            // "cdeab"; a rotation above length makes System.arraycopy throw
            // IndexOutOfBoundsException.
            if (rotation > 0) {
                DecodeState2.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - DecodeState2.shift, DecodeState2.shift);
                System.arraycopy(copy, DecodeState2.shift, decoded, 0, length - DecodeState2.shift);
            }
            // Runs after rotation, so "cdeab" would come out as "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState2.index = 0;
                while (DecodeState2.index < length) {
                    reversed[DecodeState2.index] = decoded[length - DecodeState2.index - 1];
                    DecodeState2.index++;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        return result;
    }
}
