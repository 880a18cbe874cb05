/*
 * Expression node for a list literal: it keeps its element expressions in an array copied from the
 * constructor's list. Evaluation runs each element through Expression.evaluate, in order, and
 * collects the resulting raw values into a new ArrayList wrapped in an ExprValue. toString places
 * the output of join(elements) between two strings produced by decode. equals and hashCode compare
 * the element arrays, so two lists with equal elements in the same order are equal.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListExpression extends Expression {
    // Counters driving the opaque branch predicates below.
    private static int predicateSeed = 1;
    private static int predicateStep;
    /**
     * XORed into every char decode produces. Because the result is cast to char, only its low 16
     * bits take effect.
     */
    private static long keyLong = -6687582292312828947L;
    private static int keyInt;
    private static char keyChar;
    /**
     * Fixed at construction; toString, equals and hashCode all read this same array.
     */
    private final Expression[] elements;

    /**
     * toArray fills the exactly sized array it is given, so later changes to the list do not reach
     * this node.
     */
    public ListExpression(List<Expression> list) {
        this.elements = new Expression[list.size()];
        list.toArray(this.elements);
    }

    @Override
    public final ExprValue evalNode(RequestContext requestContext, ScriptContext scriptContext) {
        int zero = 2 % 2;
        List<Object> values = new ArrayList<>();
        Expression[] items = this.elements;
        int length = items.length;
        int index = 0;
        while (index < length) {
            int next = predicateStep + 71;
            predicateSeed = next % 128;
            if (next % 2 == 0) {
                values.add(items[index].evaluate(requestContext, scriptContext).getValue());
                index += 23;
            } else {
                values.add(items[index].evaluate(requestContext, scriptContext).getValue());
                index++;
            }
            int after = predicateSeed + 99;
            predicateStep = after % 128;
            int afterParity = after % 2;
        }
        // A fresh list is created on each call, so two evaluations never share one result list.
        return new ExprValue(values);
    }

    @Override
    public final String toString() {
        int zero = 2 % 2;
        // Builds the text as an opening delimiter, then join(elements), then a closing delimiter.
        // Each element prints through its own toString inside join.
        String text = new StringBuilder()
                .append(decode((char) (11240 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                "", "", "",
                -1396182103 - KeyEvent.getDeadChar(0, 0)).intern()).append(join(this.elements))
                .append(decode((char) (KeyEvent.normalizeMetaState(0) + 46207), "",
                "", "", 1416121002 - Drawable.resolveOpacity(0, 0)).intern()).toString();
        int next = predicateSeed + 81;
        predicateStep = next % 128;
        if (next % 2 != 0) {
            int trap = 0 / 0;
        }
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        int zero = 2 % 2;
        int next = predicateStep + 27;
        int seed = next % 128;
        predicateSeed = seed;
        if (next % 2 == 0) {
            int trap = 70 / 0;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        if (obj != null) {
            seed += 121;
            predicateStep = seed % 128;
            if (seed % 2 != 0) {
                obj.getClass();
                ((ListExpression) null).hashCode();
                throw null;
            }
            // getClass equality rather than instanceof keeps equals symmetric, since only another
            // ListExpression can match.
            if (getClass() == obj.getClass()) {
                ListExpression other = (ListExpression) obj;
                return Arrays.equals(this.elements, other.elements);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int zero = 2 % 2;
        int next = predicateSeed + 63;
        predicateStep = next % 128;
        int parity = next % 2;
        Expression[] items = this.elements;
        if (parity != 0) {
            Arrays.hashCode(items);
            throw null;
        }
        // Arrays.hashCode combines the element hashes in order, matching equals: lists with equal
        // elements in the same order get equal hashes.
        int hashCode = Arrays.hashCode(items);
        int after = predicateStep + 89;
        predicateSeed = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return hashCode;
    }

    // Decodes an obfuscated string constant with a keystream derived from the key and state chars.
    private static String decode(char seed, String state, String key, String data, int offset) {
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
        char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
        String result;
        synchronized (KeystreamState.lock) {
            char[] keyCopy = (char[]) keyChars.clone();
            char[] stateCopy = (char[]) stateChars.clone();
            keyCopy[0] = (char) (seed ^ keyCopy[0]);
            stateCopy[2] += (char) offset;
            int length = dataChars.length;
            char[] decoded = new char[length];
            KeystreamState.index = 0;
            while (KeystreamState.index < length) {
                int carrySlot = (KeystreamState.index + 2) % 4;
                int targetSlot = (KeystreamState.index + 3) % 4;
                KeystreamState.value = (char) ((keyCopy[KeystreamState.index % 4] * 32718 + stateCopy[carrySlot]) % 65535);
                // The carry written here is read as the carrySlot input at the next step, chaining
                // each position to the one before.
                stateCopy[targetSlot] = (char) ((keyCopy[targetSlot] * 32718 + stateCopy[carrySlot]) / 65535);
                keyCopy[targetSlot] = KeystreamState.value;
                int position = KeystreamState.index;
                char current = dataChars[KeystreamState.index];
                decoded[position] = (char) (int) (keyCopy[targetSlot] ^ current ^ keyLong ^ keyInt ^ keyChar);
                KeystreamState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
