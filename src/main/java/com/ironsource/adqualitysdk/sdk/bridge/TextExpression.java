/*
 * A BinaryNode built from two expressions that answers a sign test with isBelowZero and a fixed
 * description with describe. describe builds its text with a private decode that walks a
 * delta-encoded table, either bytes or shorts, under CryptoStateN.lock, while the static counter
 * and state fields are advanced modulo 128 around each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

final public class TextExpression extends BinaryNode {

    private static int counter;
    private static int state = 1;
    private static int key = 926448935;
    private static short[] shorts;
    private static int offset = 85;
    private static int salt = -1002558621;
    private static byte[] bytes = {0};

    public TextExpression(Expression stage,
                          Expression stage2) {
        // Both operands go straight to BinaryNode, which owns them.
        super(stage, stage2);
    }

    @Override
    final boolean isBelowZero(final int i) {
        int v = counter;
        int v2 = v + 13;
        int v3 = v2 % 128;
        state = v3;

        if (i < 0) {
            v3 += 27;
            counter = v3 % 128;
            int v4 = counter + 11;
            state = v4 % 128;
            return true;
        } else {
            v += 39;
            state = v % 128;
            return false;
        }
    }

    @Override
    public final String describe() {
        int v = state;
        v += 13;
        counter = v % 128;

        // Every argument is built from device-constant calls combined with fixed offsets, and the
        // decoded result is interned.
        String str = decode(
                (short) (-118 - View.combineMeasuredStates(0, 0)),
                (ViewConfiguration.getEdgeSlop() >> 16) + 1002558681,
                -84 - (ViewConfiguration.getTapTimeout() >> 16),
                (KeyEvent.getMaxKeyCode() >> 16) - 926448935,
                (byte) (-13 - Color.alpha(0))).intern();

        int v2 = counter;
        v2 += 33;
        state = v2 % 128;

        return str;

    }

    // Decodes an obfuscated string constant from the delta-encoded byte or short table.
    private static String decode(short counter,
                                 int inner,
                                 int offset1,
                                 int offset2,
                                 byte position) {
        // The lock guards the static position, key, current, previous and index fields of
        // CryptoStateN, which the loop updates.
        synchronized (CryptoStateN.lock) {
            StringBuilder builder = new StringBuilder();
            // The output length is offset + offset1, unless that sum is -1, in which case the
            // length is read from the table entry at key + offset2 plus offset.
            int index = TextExpression.offset + offset1;
            byte counterSize = (byte) ((index == -1) ? 1 : 0);

            if (counterSize != 0) {
                if (bytes != null) {
                    index = (byte) (bytes[TextExpression.key + offset2] + TextExpression.offset);
                } else {
                    index = (short) (shorts[TextExpression.key + offset2] + TextExpression.offset);
                }
            }

            // A length of zero or less returns an empty string.
            if (index > 0) {
                CryptoStateN.position = offset2 + index - 2 + TextExpression.key + counterSize;
                CryptoStateN.key = position;
                // The first char is inner + salt; each later char is the previous char plus the
                // table entry, shifted by counter and XORed with the key byte, read while position
                // walks downward.
                CryptoStateN.current = ((char) (inner + salt));
                builder.append(CryptoStateN.current);
                CryptoStateN.previous = CryptoStateN.current;
                for (CryptoStateN.index = 1; CryptoStateN.index < index; CryptoStateN.index++) {
                    // The bytes table is used whenever it is non-null; otherwise shorts is read.
                    if (bytes != null) {
                        CryptoStateN.current = ((char) (CryptoStateN.previous + ((byte) (bytes[CryptoStateN.position--] + counter) ^ CryptoStateN.key)));
                    } else {
                        CryptoStateN.current = ((char) (CryptoStateN.previous + ((short) (shorts[CryptoStateN.position--] + counter) ^ CryptoStateN.key)));
                    }
                    builder.append(CryptoStateN.current);
                    CryptoStateN.previous = CryptoStateN.current;
                }
            }
            return builder.toString();
        }
    }
}
