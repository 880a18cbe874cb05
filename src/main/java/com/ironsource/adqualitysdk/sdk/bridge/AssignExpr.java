/*
 * Models an assignment node: evaluation computes the right-hand expression, stores its raw value
 * in the request data under the left operand's key, and returns the computed ExprValue. equals and
 * hashCode compare and combine the two sides, and toString joins them around a string that
 * decodeString produces from an encoded constant. Static counters shared by every instance are
 * stepped on many calls, and some of their parities make a method throw instead of returning.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class AssignExpr extends Expression {

    private static char roundKey1 = '\u905b';
    /**
     * stateIndex and stateCounter2 are shared by all instances and threads, stepped by different
     * constants in each method and kept in 0..127 by the modulo; their parity decides whether some
     * branches throw.
     */
    private static int stateIndex = 1;
    private static int stateCounter2;
    private static char roundKey0 = '\uf99a';
    private static char roundKey2 = '\ud00d';
    private static char roundKey3 = '\ud7ac';

    private final Operand left;
    private final Expression right;

    public AssignExpr(Operand left, Expression right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public ExprValue evalNode(RequestContext requestData, ScriptContext runtimeContext) {
        int i = 2 % 2;
        int step = stateCounter2 + 7;
        stateIndex = step % 128;
        int parity = step % 2;
        // The right side is evaluated first so its result exists before storing; the left operand
        // is not evaluated here, only asked for its key.
        ExprValue rightValue = this.right.evaluate(requestData, runtimeContext);
        // Only the unwrapped value goes into the request data, while the ExprValue itself is
        // returned, so the expression's result is the assigned value.
        requestData.put(this.left.getKey(), rightValue.getValue());
        int step2 = stateIndex + 41;
        stateCounter2 = step2 % 128;
        int parity2 = step2 % 2;
        return rightValue;
    }

    @Override
    public String toString() {
        int i = 2 % 2;
        String text = this.left + decodeString("\uc2d7\u3e39\ud2c4\uda65", 4 + TextUtils.indexOf("", '0', 0, 0)).intern() + this.right;
        int step = stateCounter2 + 121;
        stateIndex = step % 128;
        int parity = step % 2;
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        int i = 2 % 2;
        // The counter checks below may deliberately throw.
        if (this == obj) {
            // Example: with stateIndex at 24, step is 127, odd, so the null-receiver call throws
            // NullPointerException even for an identical object.
            int step = stateIndex + 103;
            stateCounter2 = step % 128;
            if (step % 2 != 0) {
                ((AssignExpr) null).superHashCode();
                throw null;
            }
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            AssignExpr assignExpr = (AssignExpr) obj;
            Operand operand = this.left;
            if (operand != null ? !operand.equals(assignExpr.left) : assignExpr.left != null) {
                int step = stateIndex + 67;
                stateCounter2 = step % 128;
                if (step % 2 != 0) {
                    ((AssignExpr) null).superHashCode();
                    throw null;
                }
                return false;
            }
            Expression expression = this.right;
            if (expression != null) {
                return expression.equals(assignExpr.right);
            }
            if (assignExpr.right == null) {
                int step = stateCounter2 + 109;
                stateIndex = step % 128;
                return step % 2 != 0;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 2 % 2;
        Operand operand = this.left;
        int rightHash = 0;
        // The result is 31 * hash(left) + hash(right), with a null side counting as 0; left hash 2
        // and right hash 5 give 67.
        int leftHash = (operand != null ? operand.hashCode() : 0) * 31;
        Expression expression = this.right;
        if (expression != null) {
            int step = stateCounter2 + 59;
            stateIndex = step % 128;
            if (step % 2 == 0) {
                expression.hashCode();
                ((AssignExpr) null).superHashCode();
                throw null;
            }
            rightHash = expression.hashCode();
            int step2 = stateCounter2 + 77;
            stateIndex = step2 % 128;
            int parity = step2 % 2;
        }
        return leftHash + rightHash;
    }

    public Operand getLeft() {
        int i = 2 % 2;
        int step = stateCounter2 + 83;
        int next = stateIndex = step % 128;
        int parity = step % 2;
        Operand operand = this.left;
        int step2 = next + 1;
        stateCounter2 = step2 % 128;
        // step2 builds on the stateIndex value just written, not on stateCounter2; when it is odd
        // the method throws NullPointerException instead of returning the operand.
        if (step2 % 2 != 0) {
            throw null;
        }
        return operand;
    }

    // Decodes an encoded string constant, two chars per block over 16 rounds.
    private static String decodeString(String str, int i) {
        // Input length must be even because each pass reads index and index + 1; i sets how many
        // decoded chars are kept and must not exceed that length.
        char[] copy = (char[]) (str != null ? str.toCharArray() : str);
        // The lock guards CryptoStateO.index, a shared static used as the loop cursor here and in
        // FieldAccessExpr, so concurrent decodes cannot move each other's position.
        synchronized (CryptoStateO.lock) {
            char[] result = new char[copy.length];
            CryptoStateO.index = 0;
            char[] block = new char[2];
            while (CryptoStateO.index < copy.length) {
                block[0] = copy[CryptoStateO.index];
                block[1] = copy[CryptoStateO.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    char newHigh = (char) (high - (low + sum ^ (low << 4) + roundKey0 ^ (low >>> 5) + roundKey1));
                    block[1] = newHigh;
                    int mixed = newHigh + sum ^ (newHigh << 4) + roundKey2;
                    // The low half is computed from the already-updated high half, so these two
                    // assignments cannot be swapped.
                    block[0] = (char) (low - ((newHigh >>> 5) + roundKey3 ^ mixed));
                    sum -= 40503;
                }
                result[CryptoStateO.index] = block[0];
                result[CryptoStateO.index + 1] = block[1];
                CryptoStateO.index += 2;
            }
            return new String(result, 0, i);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
