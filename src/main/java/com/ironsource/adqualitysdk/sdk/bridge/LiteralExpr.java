package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

public final class LiteralExpr extends Expression {

    private static int lastCode;
    private static int nextCode = 1;
    private static int charOffset = 56;

    private final String text;

    public LiteralExpr(String text) {
        this.text = TextSanitizer.sanitize(text);
    }

    @Override
    public ExprValue evalNode(RequestContext requestData, ScriptContext runtimeContext) {
        int i = 2 % 2;
        ExprValue value = new ExprValue(runtimeContext.getEngine().call(StringHelper.removeSuffix(text, decodeString(6 + (ViewConfiguration.getLongPressTimeout() >> 16), true, 152 + (ViewConfiguration.getWindowTouchSlop() >> 8), "\u0013\u0001\f\u0003\uffce\u0013", 5 + Color.red(0)).intern())));
        int step = nextCode + 3;
        lastCode = step % 128;
        int parity = step % 2;
        return value;
    }

    @Override
    public String toString() {
        int i = 2 % 2;
        int counter = lastCode;
        int step = counter + 33;
        nextCode = step % 128;
        int parity = step % 2;
        String value = text;
        // The counter checks below may deliberately throw.
        if (parity == 0) {
            ((LiteralExpr) null).superHashCode();
            throw null;
        }
        counter += 87;
        nextCode = counter % 128;
        if (counter % 2 == 0) {
            int trap = 94 / 0;
        }
        return value;
    }

    // Decodes an encoded string constant by shifting, rotating and optionally reversing its chars.
    private static String decodeString(int length, boolean reverse, int shiftValue, String encoded, int auth) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (DecodeState2.lock) {
            char[] result = new char[length];
            DecodeState2.index = 0;
            while (DecodeState2.index < length) {
                DecodeState2.temp = chars[DecodeState2.index];
                result[DecodeState2.index] = (char) (DecodeState2.temp + shiftValue);
                result[DecodeState2.index] = (char) (result[DecodeState2.index] - charOffset);
                DecodeState2.index++;
            }
            if (auth > 0) {
                DecodeState2.shift = auth;
                char[] temp = new char[length];
                System.arraycopy(result, 0, temp, 0, length);
                System.arraycopy(temp, 0, result, length - DecodeState2.shift, DecodeState2.shift);
                System.arraycopy(temp, DecodeState2.shift, result, 0, length - DecodeState2.shift);
            }
            if (reverse) {
                char[] temp = new char[length];
                DecodeState2.index = 0;
                while (DecodeState2.index < length) {
                    temp[DecodeState2.index] = result[length - DecodeState2.index - 1];
                    DecodeState2.index++;
                }
                result = temp;
            }
            return new String(result);
        }
    }

    @Override
    public boolean equals(Object obj) {
        int i = 2 % 2;
        int counter = lastCode;
        int step = counter + 79;
        nextCode = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (this == obj) {
            counter += 5;
            nextCode = counter % 128;
            int parity = counter % 2;
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            LiteralExpr instance = (LiteralExpr) obj;
            String value = this.text;
            if (value != null) {
                return value.equals(instance.text);
            }
            if (instance.text == null) {
                int step2 = lastCode + 7;
                int next = nextCode = step2 % 128;
                int parity = step2 % 2;
                int step3 = next + 31;
                lastCode = step3 % 128;
                if (step3 % 2 != 0) {
                    int trap = 40 / 0;
                }
                return true;
            }
            return false;
        }
        int step2 = lastCode + 121;
        nextCode = step2 % 128;
        if (step2 % 2 == 0) {
            int trap = 32 / 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 2 % 2;
        int step = nextCode + 97;
        lastCode = step % 128;
        int parity = step % 2;
        String value = this.text;
        if (value != null) {
            int result = value.hashCode();
            int step2 = lastCode + 109;
            nextCode = step2 % 128;
            if (step2 % 2 == 0) {
                throw null;
            }
            return result;
        }
        return 0;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
