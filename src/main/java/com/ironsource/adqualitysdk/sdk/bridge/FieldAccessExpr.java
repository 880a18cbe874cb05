/*
 * Reads a named field from whatever the target expression evaluates to: script objects answer
 * through getField, and other objects through Java reflection. toString renders the target, a
 * decoded separator and the field name, and equals and hashCode work over the target and the name.
 * Static counters shared by all instances are stepped on many calls, and some parities make a
 * method throw.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class FieldAccessExpr extends Expression {

    private static int stateIndex;
    private static char roundKey1 = '\ud714';
    private static int stateCounter3 = 1;
    private static char roundKey0 = '\ue224';
    private static char roundKey2 = '\u0215';
    private static char roundKey3 = '\ue4fc';

    private final Expression target;
    private final String fieldName;

    public FieldAccessExpr(Expression target, String fieldName) {
        this.target = target;
        this.fieldName = fieldName;
    }

    @Override
    public ExprValue evalNode(RequestContext requestData, ScriptContext runtimeContext) {
        int i = 2 % 2;
        int step = stateIndex + 125;
        stateCounter3 = step % 128;
        int parity = step % 2;
        Object value = this.target.evaluate(requestData, runtimeContext).getValue();
        // Script objects are read through getField without reflection; the runtimeContext argument
        // is not consulted for the lookup, only the object the target produced.
        if (value instanceof ScriptContext) {
            ExprValue instance = new ExprValue(((ScriptContext) value).getField(this.fieldName));
            int step2 = stateCounter3 + 21;
            stateIndex = step2 % 128;
            int parity2 = step2 % 2;
            return instance;
        }
        // Other objects are read through reflection; any failure yields a null value.
        try {
            // getDeclaredField sees only fields declared by the value's exact runtime class, not
            // inherited ones, and a private field makes get throw IllegalAccessException; a null
            // target value throws NullPointerException at getClass, and each of these ends in the
            // catch.
            return new ExprValue(value.getClass().getDeclaredField(this.fieldName).get(value));
        } catch (Exception e) {
            return new ExprValue(null);
        }
    }

    @Override
    public String toString() {
        int i = 2 % 2;
        // Joins the target's text, a decoded separator and the field name as stored, without
        // quoting or escaping the name.
        String text = this.target.toString() + decodeString("\u8baa\ue6ee", 1 - (ViewConfiguration.getTouchSlop() >> 8)).intern() + this.fieldName;
        int step = stateCounter3 + 93;
        stateIndex = step % 128;
        // The counter check below may deliberately throw.
        if (step % 2 != 0) {
            int trap = 12 / 0;
        }
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        int i = 2 % 2;
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            FieldAccessExpr instance = (FieldAccessExpr) obj;
            Expression expression = this.target;
            if (expression != null) {
                int step = stateCounter3 + 31;
                stateIndex = step % 128;
                int parity = step % 2;
                if (!expression.equals(instance.target)) {
                    int step2 = stateCounter3 + 49;
                    stateIndex = step2 % 128;
                    int parity2 = step2 % 2;
                    return false;
                }
            } else if (instance.target != null) {
                return false;
            }
            String name = this.fieldName;
            if (name != null) {
                // The targets already match here, so equality rests on the names, compared
                // case-sensitively by String.equals.
                return name.equals(instance.fieldName);
            }
            if (instance.fieldName == null) {
                int step = stateCounter3 + 29;
                stateIndex = step % 128;
                return step % 2 == 0;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 2 % 2;
        int step = stateIndex + 43;
        stateCounter3 = step % 128;
        int parity = step % 2;
        Expression expression = this.target;
        int fallback = 0;
        int targetHash;
        // The counter check below may deliberately throw.
        if (parity == 0) {
            // Example: with stateIndex at 1, step is 44, parity 0, so the division by zero throws
            // ArithmeticException before any hash is computed.
            int trap = 54 / 0;
            if (expression == null) {
                targetHash = 0;
            } else {
                targetHash = this.target.hashCode();
            }
        } else if (expression == null) {
            targetHash = 0;
        } else {
            targetHash = this.target.hashCode();
        }
        int scaled = targetHash * 31;
        String name = this.fieldName;
        // The result is 31 * hash(target) + hash(fieldName), nulls counting as 0; a target hashing
        // to 1 with field name "a" (hash 97) gives 128.
        int result = scaled + (name != null ? name.hashCode() : fallback);
        int step2 = stateCounter3 + 23;
        stateIndex = step2 % 128;
        int parity2 = step2 % 2;
        return result;
    }

    // Decodes an encoded string constant, two chars per block over 16 rounds.
    private static String decodeString(String str, int i) {
        char[] copy = (char[]) (str != null ? str.toCharArray() : str);
        // Shares CryptoStateO.lock and CryptoStateO.index with AssignExpr's decoder, so the two
        // loops never run at the same time.
        synchronized (CryptoStateO.lock) {
            char[] result = new char[copy.length];
            CryptoStateO.index = 0;
            char[] block = new char[2];
            // Input length must be even since each block reads two chars; i then cuts the decoded
            // array to its first i chars.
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
}
