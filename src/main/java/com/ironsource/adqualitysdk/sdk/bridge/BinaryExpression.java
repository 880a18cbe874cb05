/*
 * Holds a left and a right child expression for subclasses that combine two operands, and gives
 * the pair value semantics. toString joins the two children's text with two decoded separator
 * strings, equals compares the runtime class and then both children with null-tolerant checks, and
 * hashCode folds the same two children with the multiply-by-31 scheme, so objects that are equal
 * also hash alike. The static counters guard and callCount are shared by every instance and are
 * updated modulo 128 as the methods run. The static decode helper turns pairs of ints into text
 * through the shared BlockCipher state and holds BlockCipher.lock for the whole pass.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

public abstract class BinaryExpression extends Expression {

    /**
     * Both children are fixed at construction, and either may be null; equals and hashCode handle
     * a null child explicitly.
     */
    private final Expression left;
    private final Expression right;

    BinaryExpression(Expression left,
                     Expression right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Package-private accessor for the left operand; the counter arithmetic before the return does
     * not change the value returned.
     */
    final Expression getLeft() {
        int v = callCount + 89;
        guard = v % 128;
        if (v % 2 != 0) {
            Object obj = null;

            obj.hashCode();

            throw null;
        }
        v = guard + 87;
        callCount = v % 128;
        return left;
    }

    /**
     * Package-private accessor for the right operand; like getLeft, it also advances the shared
     * static counters.
     */
    final Expression getRight() {
        int v = callCount;
        int v2 = v + 41;
        guard = v2 % 128;
        if (v2 % 2 != 0) {
            throw null;
        }
        v += 77;
        guard = v % 128;
        return right;
    }

    @Override
    public String toString() {
        // The text is left, a decoded separator, right, then a decoded suffix; each length
        // argument is 1 whenever the window touch slop is under 256 and because Color.red(0) is 0,
        // so each decoded piece keeps one char.
        String s = getLeft().toString() + decode(new int[]{-1818049716, -461078107}, 1 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern() + getRight().toString() + decode(new int[]{-204645904, 125839984}, 1 - Color.red(0)).intern();
        int v = guard + 1;
        callCount = v % 128;
        if (v % 2 == 0) {
            throw null;
        }
        return s;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is the fast path; a different runtime class is never equal, even when the
        // children match.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        BinaryExpression that = (BinaryExpression) obj;

        // The left children must be equal, or both null, before the right children are compared.
        if (left != null) {
            if (!left.equals(that.left)) {
                int v = guard + 75;
                callCount = v % 128;
                return false;
            }
        } else if (that.left != null) {
            return false;
        }
        // When right is non-null, its equals decides the result; otherwise the objects are equal
        // only if the other right is also null.
        if (right != null) {
            return right.equals(that.right);
        }
        if (that.right == null) {
            return true;
        }
        int v = guard + 59;
        callCount = v % 128;
        if (v % 2 == 0) {
            Object empty = null;

            empty.hashCode();

            throw null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int v = guard + 9;
        callCount = v % 128;
        if (v % 2 == 0) {
            Object obj = null;

            obj.hashCode();

            throw null;
        }
        int rightHash = 0;
        // Worked example: a left hash of 2 and a right hash of 5 give 2*31 + 5 = 67, and a null
        // child contributes 0.
        int result = (left != null ? left.hashCode() : 0) * 31;
        if (right != null) {
            int v2 = guard + 63;
            callCount = v2 % 128;
            if (v2 % 2 == 0) {
                right.hashCode();
                throw null;
            }
            rightHash = right.hashCode();
            int v3 = callCount + 125;
            guard = v3 % 128;
        }
        return result + rightHash;
    }

    private static int guard;
    private static int callCount = 1;
    /**
     * decode clones this array on each call, so BlockCipher.process works on a private copy and
     * the shared array is left as it is.
     */
    private static int[] keys = {};

    // Decodes an obfuscated string constant with the shared block cipher state.
    private static String decode(int[] chars, int length) {
        // The lock is needed because index, left and right are static fields of BlockCipher that
        // are shared with every other decoder using them. chars must have an even length, and each
        // pair of ints becomes four output chars.
        synchronized (BlockCipher.lock) {
            final char[] in = new char[4];
            final char[] out = new char[chars.length * 2];
            final int[] localKeys = keys.clone();
            for (BlockCipher.index = 0; BlockCipher.index < chars.length; BlockCipher.index += 2) {
                in[0] = (char) (chars[BlockCipher.index] >> 16);
                in[1] = (char) chars[BlockCipher.index];
                in[2] = (char) (chars[BlockCipher.index + 1] >> 16);
                in[3] = (char) chars[BlockCipher.index + 1];

                // The pair of ints is rebuilt as two 32-bit halves from its four 16-bit pieces.
                BlockCipher.left = (in[0] << 16) + in[1];
                BlockCipher.right = (in[2] << 16) + in[3];
                BlockCipher.process(localKeys);
                // Sixteen Feistel rounds: each round XORs the left half with its round key, mixes
                // it into the right half through feistel, and then swaps the halves.
                for (int i = 0; i < 16; i++) {
                    BlockCipher.left ^= localKeys[i];
                    BlockCipher.right = BlockCipher.feistel(BlockCipher.left) ^ BlockCipher.right;
                    final int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                // This swap cancels the swap made by the last round, before the final whitening
                // with keys 16 and 17.
                final int temp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp;

                BlockCipher.right ^= localKeys[16];
                BlockCipher.left ^= localKeys[17];
                in[0] = (char) (BlockCipher.left >>> 16);
                in[1] = (char) BlockCipher.left;
                in[2] = (char) (BlockCipher.right >>> 16);
                in[3] = (char) BlockCipher.right;

                BlockCipher.process(localKeys);
                out[BlockCipher.index * 2] = in[0];
                out[(BlockCipher.index * 2) + 1] = in[1];
                out[(BlockCipher.index * 2) + 2] = in[2];
                out[(BlockCipher.index * 2) + 3] = in[3];
            }

            // Only the first length chars are kept; for example, two ints decode to four chars,
            // and a length of 1 returns just the first.
            return new String(out, 0, length);
        }
    }
}
