/*
 * Base type for expression tree nodes. Subclasses supply evalNode, while callers use evaluate,
 * which keeps evaluating as long as a result wraps another Expression and returns the first plain
 * value. join is a shared helper for subclass toString methods: it renders an array with
 * separators and wraps String items in delimiters. Those separator and delimiter strings come from
 * decode, which rebuilds them from a slice of a static char table under ShuffleState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class Expression {
    // Counters driving the opaque branch predicates below.
    private static int predicateStep;
    private static int predicateSeed = 1;
    /**
     * Source table for decode, which copies a slice of it selected by start and length parameters.
     */
    private static char[] charTable = {'\u0016', '&', '\u0011'};

    /**
     * Both contexts are passed unchanged to every node in the chain. For example, if node A yields
     * an ExprValue holding node B, B is evaluated next and its non-Expression result is returned.
     * A null result from any node is returned at once.
     */
    public final ExprValue evaluate(RequestContext requestContext, ScriptContext scriptContext) {
        Expression current = this;
        int zero = 2 % 2;
        ExprValue result;
        // Keeps evaluating while the result wraps another expression.
        while (true) {
            result = current.evalNode(requestContext, scriptContext);
            if (result == null) {
                return result;
            }
            int next = predicateSeed + 39;
            predicateStep = next % 128;
            if (next % 2 != 0) {
                break;
            }
            if (!(result.getValue() instanceof Expression)) {
                return result;
            }
            int check = predicateSeed + 83;
            predicateStep = check % 128;
            if (check % 2 != 0) {
                Expression pending = (Expression) result.getValue();
                throw null;
            }
            current = (Expression) result.getValue();
            int after = predicateSeed + 65;
            predicateStep = after % 128;
            int afterParity = after % 2;
        }
        result.getValue();
        throw null;
    }

    /**
     * Walks items in order and puts a separator before every item except the first, which the
     * first flag tracks. For [1, "a"] the output is "1", then the separator, then the opening
     * delimiter, "a" and the closing delimiter. Non-String items, including null, go through
     * StringBuilder.append, so null prints as "null".
     */
    static String join(Object[] items) {
        int zero = 2 % 2;
        StringBuilder builder = new StringBuilder();
        int length = items.length;
        int first = 1;
        int index = 0;
        while (index < length) {
            Object item = items[index];
            if (first == 0) {
                builder.append(decode("\0\0", new int[]{}, true).intern());
            }
            if (item instanceof String) {
                int next = predicateSeed + 87;
                predicateStep = next % 128;
                String closing;
                if (next % 2 != 0) {
                    builder.append(decode("", new int[]{}, false).intern());
                    builder.append(item);
                    closing = decode("", new int[]{}, false);
                } else {
                    builder.append(decode("", new int[]{}, false).intern());
                    builder.append(item);
                    closing = decode("", new int[]{}, false);
                }
                // The closing delimiter is interned like the others before it is appended.
                builder.append(closing.intern());
            } else {
                builder.append(item);
                int next = predicateSeed + 101;
                predicateStep = next % 128;
                int parity = next % 2;
            }
            index++;
            int after = predicateStep + 9;
            predicateSeed = after % 128;
            int afterParity = after % 2;
            // Cleared only after the first item is written, so a one-item array gets no separator
            // and an empty array gives an empty string.
            first = 0;
        }
        return builder.toString();
    }

    // Decodes an obfuscated string constant from a slice of the char table.
    private static String decode(String bits, int[] params, boolean reverse) {
        try {
            byte[] bitBytes = (byte[]) (bits != null ? bits.getBytes("ISO-8859-1") : bits);
            String result;
            synchronized (ShuffleState.lock) {
                int start = params[0];
                int length = params[1];
                int subtract = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                // Each expanded char is twice the table char, plus one when its bit byte is 1,
                // minus the previous expanded char. For example, table chars 3 and 5 with bits 1
                // and 0 give 7, then 10 - 7 = 3.
                if (bitBytes != null) {
                    char[] expanded = new char[length];
                    ShuffleState.index = 0;
                    char previous = '\0';
                    while (ShuffleState.index < length) {
                        if (bitBytes[ShuffleState.index] == 1) {
                            expanded[ShuffleState.index] = (char) ((chars[ShuffleState.index] << 1) + 1 - previous);
                        } else {
                            expanded[ShuffleState.index] = (char) ((chars[ShuffleState.index] << 1) - previous);
                        }
                        previous = expanded[ShuffleState.index];
                        ShuffleState.index++;
                    }
                    chars = expanded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Rotates left by rotation. With length 5 and rotation 2, "abcde" becomes
                    // "cdeab": the tail copy fills the front and the first two chars move to the
                    // end.
                    int remainder = length - rotation;
                    System.arraycopy(copy, 0, chars, remainder, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remainder);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShuffleState.index = 0;
                    while (ShuffleState.index < length) {
                        reversed[ShuffleState.index] = chars[length - ShuffleState.index - 1];
                        ShuffleState.index++;
                    }
                    chars = reversed;
                }
                // Runs last, so it shifts every char of the final ordering by the same amount.
                if (subtract > 0) {
                    ShuffleState.index = 0;
                    while (ShuffleState.index < length) {
                        chars[ShuffleState.index] = (char) (chars[ShuffleState.index] - params[2]);
                        ShuffleState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Evaluates this single node. evaluate calls it repeatedly and follows results whose value is
     * itself an Expression.
     */
    public abstract ExprValue evalNode(RequestContext requestContext, ScriptContext scriptContext);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
