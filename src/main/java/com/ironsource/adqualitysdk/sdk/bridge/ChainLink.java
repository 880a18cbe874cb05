/*
 * Wraps one optional Expression as a Stage: execute evaluates it, or yields an ExprValue holding
 * null when there is none. toString, equals and hashCode all derive from that single expression,
 * and toString also appends text produced by the private decodeString. decodeString rebuilds text
 * one character at a time from a small delta table, using the static scratch fields of
 * DecodeState5 while holding that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ChainLink extends Stage {
    /**
     * Read by decodeString only while byteTable is null; no shown code assigns it, so it stays
     * null here.
     */
    private static short[] wideTable;
    /**
     * Delta source for decodeString; because it is non-null, the byte branch is the one taken at
     * each table read.
     */
    private static byte[] byteTable = {0};
    /**
     * May be null; execute, toString, equals and hashCode each test for null before use.
     */
    private final Expression next;

    public ChainLink(Expression next) {
        this.next = next;
    }

    final Expression getNext() {
        return this.next;
    }

    @Override
    public ExprValue execute(RequestContext requestContext, ScriptContext scriptContext) {
        // A missing expression still yields a fresh ExprValue rather than null, so callers can use
        // the result without a null check.
        return this.next != null ? this.next.evaluate(requestContext, scriptContext) : new ExprValue(null);
    }

    @Override
    public String toString() {
        if (this.next != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.next);
            // Output is the expression's own text followed by a decoded suffix; intern returns the
            // pooled instance of that suffix.
            return builder.append(decodeString((short)View.MeasureSpec.getSize(0), Color.alpha(0) - 116114817, -97 - TextUtils.getOffsetAfter("", 0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1760077769, (byte)(TextUtils.indexOf("", '0', 0) + 48)).intern()).toString();
        } else {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // With no expression, the whole result is a decoded string.
            return decodeString((short)(1 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1))), TextUtils.lastIndexOf("", '0', 0, 0) - 116114816, -98 - (byte)KeyEvent.getModifierMetaStateMask(), TextUtils.indexOf("", '0', 0, 0) + 1760077770, (byte)(46 - TextUtils.lastIndexOf("", '0', 0, 0))).intern();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            ChainLink that = (ChainLink)other;
            // Equality rests on next alone, so two links whose expressions are both null are
            // equal; this matches hashCode, which maps null to 0.
            return this.next != null ? this.next.equals(that.next) : that.next == null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.next != null ? this.next.hashCode() : 0;
    }

    // Decodes an obfuscated string constant from the delta table.
    private static String decodeString(short delta, int firstChar, int lengthSeed, int offset, byte mask) {
        // DecodeState5 fields are static scratch shared with other decoders, so the lock keeps
        // concurrent calls from overwriting each other's index and previous character.
        synchronized(DecodeState5.lock) {
            StringBuilder builder = new StringBuilder();
            int seed = 98;
            // A computed length of exactly -1 is a sentinel meaning the real length is stored in
            // the table at the given offset.
            int length = lengthSeed + seed;
            boolean fromTable = length == -1;
            if (fromTable) {
                if (byteTable != null) {
                    length = byteTable[-1760077769 + offset];
                    length += seed;
                    length = (byte)length;
                } else {
                    length = wideTable[-1760077769 + offset];
                    length += seed;
                    length = (short)length;
                }
            }

            // Zero or negative lengths skip decoding, and an empty string is returned.
            if (length > 0) {
                int value = offset + length;
                value += -2;
                // The read starts at offset plus length minus 2 and walks downward; for example, a
                // relative offset of 5 and a length of 4 start at 7 and read slots 7, 6 and 5.
                DecodeState5.index = value + -1760077769;
                if (fromTable) {
                    ++DecodeState5.index;
                }

                DecodeState5.key = mask;
                // The first character comes from firstChar alone; only the later length-1
                // characters use the table.
                DecodeState5.current = (char)(firstChar + 116114876);
                builder.append(DecodeState5.current);
                DecodeState5.previous = DecodeState5.current;
                DecodeState5.counter = 1;

                while(DecodeState5.counter < length) {
                    if (byteTable != null) {
                        value = (byte)(byteTable[DecodeState5.index--] + delta);
                        // Each character is the previous one plus (key XOR the narrowed table
                        // entry plus delta), wrapping modulo 65536; for example, previous 97, key
                        // 0 and adjusted entry 1 give 98.
                        DecodeState5.current = (char)(DecodeState5.previous + (DecodeState5.key ^ (byte)value));
                    } else {
                        value = (short)(wideTable[DecodeState5.index--] + delta);
                        DecodeState5.current = (char)(DecodeState5.previous + (DecodeState5.key ^ (short)value));
                    }

                    builder.append(DecodeState5.current);
                    DecodeState5.previous = DecodeState5.current;
                    ++DecodeState5.counter;
                }
            }

            return builder.toString();
        }
    }
}
