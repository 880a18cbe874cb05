/*
 * A postfix-increment expression over a named counter: it evaluates the wrapped CounterRef, stores
 * that number plus one back into the RequestContext under the reference's name, and returns the
 * value read before the update. toString prints the reference followed by a decoded suffix, and a
 * private decode, which runs the same BlockCipher routine as BinaryExpression, produces that
 * suffix under BlockCipher.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

public final class CounterUpdate extends Expression {
    private static int guard = 1;
    private static int state;
    private static int[] keys = {};

    private CounterRef inner;

    public CounterUpdate(CounterRef inner) {
        this.inner = inner;
    }

    @Override
    public final ExprValue evalNode(
            final RequestContext ctx,
            final ScriptContext scriptContext) {
        int countThuswise = guard;
        countThuswise += 71;
        state = countThuswise % 128;
        if (countThuswise % 2 != 0) {
            ExprValue exprValue = this.inner.evaluate(ctx, scriptContext);
            Number number = exprValue.asNumber();
            ctx.setCounter(this.inner.getName(), Integer.valueOf(number.intValue() >>> 1));
            return exprValue;
        }

        // The read happens before the write, so the expression yields the old count; a counter
        // holding 4 yields 4 and is left at 5.
        ExprValue exprValue = this.inner.evaluate(ctx, scriptContext);
        Number number = exprValue.asNumber();
        // intValue truncates a fractional number first, so 2.7 is stored back as 3.
        ctx.setCounter(this.inner.getName(), Integer.valueOf(number.intValue() + 1));
        return exprValue;
    }

    @Override
    public final String toString() {
        // The length argument is 2, because getPackedPositionType(0L) is the group type 0, so two
        // decoded chars follow the reference's text.
        String s = inner.toString() + decode(new int[]{1434514374, -525193839}, 2 - ExpandableListView.getPackedPositionType(0L)).intern();
        int countThuswise = guard;
        countThuswise += 59;
        state = countThuswise % 128;
        if (countThuswise % 2 != 0) {
            throw null;
        }
        return s;
    }

    // Decodes an obfuscated string constant with the shared block cipher state.
    private static String decode(int[] myArray, int length) {
        String str;
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] out = new char[(myArray.length * 2)];
            // The round keys are cloned so that BlockCipher.process can change them without
            // touching the shared keys array.
            int[] roundKeys = keys.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < myArray.length) {
                block[0] = (char) (myArray[BlockCipher.index] >> 16);
                block[1] = (char) myArray[BlockCipher.index];
                block[2] = (char) (myArray[BlockCipher.index + 1] >> 16);
                block[3] = (char) myArray[BlockCipher.index + 1];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.process(roundKeys);
                for (int round = 0; round < 16; round++) {
                    // The left half is XORed with the round key in place, then passed through
                    // feistel and mixed into the right half before the halves swap.
                    BlockCipher.right = BlockCipher.feistel(BlockCipher.left ^= roundKeys[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                // swap still holds the pre-swap left half, so this is the same whitening with key
                // 16 as the swapped value.
                BlockCipher.right = swap ^ roundKeys[16];
                BlockCipher.left ^= roundKeys[17];
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                BlockCipher.process(roundKeys);
                out[BlockCipher.index * 2] = block[0];
                out[(BlockCipher.index * 2) + 1] = block[1];
                out[(BlockCipher.index * 2) + 2] = block[2];
                out[(BlockCipher.index * 2) + 3] = block[3];
                BlockCipher.index += 2;
            }
            // For example, two input ints yield four chars, of which the first length are kept.
            str = new String(out, 0, length);
        }
        return str;
    }
}
