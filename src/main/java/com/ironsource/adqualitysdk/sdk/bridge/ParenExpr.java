/*
 * Wraps one inner expression as a grouping node: evaluation returns the inner result unchanged,
 * and toString surrounds the inner text with two strings decoded from constants under
 * CryptoStateG.lock. equals requires another ParenExpr with an equal inner node, and hashCode
 * reuses the inner hash. Shared static counters are stepped in each of these methods, and in
 * equals an odd step throws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.View;

public final class ParenExpr extends Expression {

    /**
     * cipherKey is passed to CryptoStateG.prepare and also multiplied by each char's offset to
     * form the per-char mask, so both stages depend on it.
     */
    private static long cipherKey = 7057107540311525502L;
    private static int stateIndex;
    private static int stateCounter = 1;

    private final Expression inner;

    public ParenExpr(Expression inner) {
        this.inner = inner;
    }

    @Override
    public ExprValue evalNode(RequestContext requestData, ScriptContext runtimeContext) {
        int i = 2 % 2;
        int step = stateCounter + 19;
        stateIndex = step % 128;
        int parity = step % 2;
        // The inner result is passed back as is; grouping only affects how the tree was built and
        // how it prints.
        ExprValue instance = this.inner.evaluate(requestData, runtimeContext);
        int step2 = stateCounter + 23;
        stateIndex = step2 % 128;
        int parity2 = step2 % 2;
        return instance;
    }

    @Override
    public String toString() {
        int i = 2 % 2;
        String text = decodeString("\u30be\u3096\u983e\u8d2b\u22c8", Color.green(0)).intern() + this.inner + decodeString("\u0aa3\u0a8a\u7660\ubc0c\uf541", View.resolveSizeAndState(0, 0, 0)).intern();
        int step = stateCounter + 95;
        stateIndex = step % 128;
        int parity = step % 2;
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        int i = 2 % 2;
        int step = stateCounter + 73;
        stateIndex = step % 128;
        // The counter checks below may deliberately throw.
        if (step % 2 != 0) {
            // Example: with stateCounter at 0, step is 73, odd, so the division by zero throws
            // ArithmeticException before the identity check.
            int trap = 23 / 0;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ParenExpr instance = (ParenExpr) obj;
            Expression expression = this.inner;
            if (expression != null) {
                return expression.equals(instance.inner);
            }
            if (instance.inner == null) {
                int step2 = stateCounter + 21;
                stateIndex = step2 % 128;
                return step2 % 2 == 0;
            }
            int step2 = stateCounter + 111;
            stateIndex = step2 % 128;
            if (step2 % 2 != 0) {
                ((ParenExpr) null).superHashCode();
                throw null;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 2 % 2;
        Expression expression = this.inner;
        if (expression != null) {
            // The hash equals the inner node's hash, so a wrapped node and its inner node collide,
            // though equals still separates them by class.
            int result = expression.hashCode();
            int step = stateCounter + 95;
            stateIndex = step % 128;
            int parity = step % 2;
            return result;
        }
        int step = stateIndex + 85;
        stateCounter = step % 128;
        int parity = step % 2;
        return 0;
    }

    // Decodes an encoded string constant; the first four chars serve as the running key.
    private static String decodeString(String str, int i) {
        char[] copy = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (CryptoStateG.lock) {
            char[] chars = CryptoStateG.prepare(cipherKey, copy, i);
            // Decoding starts at index 4 so that chars[index % 4] always reads one of the four
            // leading chars, which the loop never modifies; the returned string omits them.
            CryptoStateG.index = 4;
            while (CryptoStateG.index < chars.length) {
                CryptoStateG.offset = CryptoStateG.index - 4;
                // The mask is the key char XOR the low 16 bits of offset * cipherKey, with offset
                // 0 at the first output char.
                chars[CryptoStateG.index] = (char) (chars[CryptoStateG.index] ^ (chars[CryptoStateG.index % 4] ^ ((char) (CryptoStateG.offset * cipherKey))));
                CryptoStateG.index++;
            }
            return new String(chars, 4, chars.length - 4);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
