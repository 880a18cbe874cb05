/*
 * Wraps one dynamically typed result of expression evaluation, along with three flags (forced,
 * blank, negated). The flags are set through chaining setters that return the same instance.
 * Readers either take the raw object with getValue, or convert it with asBoolean (truthiness) or
 * asNumber (boxed numeric types only). toString renders String values between two delimiters
 * produced by decode and appends every other value as is. decode reads a static lookup table under
 * a shared lock and uses rethrow to pass any failure on unchecked.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class ExprValue {
    /**
     * Subtracted from each char fetched from charTable, after the table index has been formed from
     * the input value and the offset.
     */
    private static int tableOffset = 202;
    /**
     * Consulted only when useByteInput is false; while true, decode takes the char-array input
     * path.
     */
    private static boolean useCharInput = true;
    // Counters driving the opaque branch predicates below.
    private static int predicateSeed = 1;
    private static int predicateStep;
    /**
     * Checked first by decode; while true the byte path runs and the other two input forms are
     * ignored.
     */
    private static boolean useByteInput = true;
    /**
     * Lookup table indexed by decode at an input value plus or minus the caller's offset.
     */
    private static char[] charTable = {'\u00ec'};
    /**
     * Starts false and is only ever set to true, by force; nothing in this class clears it.
     */
    private boolean forced;
    /**
     * Starts false and is only ever set to true, by makeBlank.
     */
    private boolean blank;
    /**
     * Written as given by setNegated, so it can be cleared again as well as set.
     */
    private boolean negated;
    /**
     * Raw payload: may be null or any object, including an Expression that Expression.evaluate
     * keeps following.
     */
    private Object value;

    /**
     * All three flags start false; the value is stored as passed, without conversion or copying.
     */
    public ExprValue(Object value) {
        this.value = value;
    }

    /**
     * Returns the stored object itself, so callers see the same instance that was passed to the
     * constructor.
     */
    public final Object getValue() {
        int zero = 2 % 2;
        int step = predicateStep;
        int next = step + 1;
        predicateSeed = next % 128;
        int parity = next % 2;
        Object result = this.value;
        int after = step + 11;
        predicateSeed = after % 128;
        int afterParity = after % 2;
        return result;
    }

    public final boolean asBoolean() {
        int zero = 2 % 2;
        int seed = predicateSeed;
        int next = seed + 49;
        int step = next % 128;
        predicateStep = step;
        int parity = next % 2;
        Object current = this.value;
        checkNull: {
            if (parity != 0) {
                int trap = 1 / 0;
                if (current != null) {
                    break checkNull;
                }
            } else if (current != null) {
                break checkNull;
            }
            step += 13;
            predicateSeed = step % 128;
            return step % 2 == 0;
        }
        // From here the result depends only on the runtime type of the held value, checked in a
        // fixed order.
        Object held = this.value;
        if (held instanceof Boolean) {
            return (Boolean) held;
        }
        // Integer and Long are true when nonzero, so 0 and 0L give false while -1 gives true.
        if (held instanceof Integer) {
            return ((Integer) held).intValue() != 0;
        }
        if (held instanceof Long) {
            seed += 125;
            predicateStep = seed % 128;
            int longParity = seed % 2;
            return ((Long) held).longValue() != 0L;
        }
        if (held instanceof Double) {
            // Uses != against 0.0, so -0.0 gives false and NaN gives true, because NaN compares
            // unequal to everything.
            if (((Double) held).doubleValue() != 0.0) {
                int doubleNext = predicateStep + 21;
                predicateSeed = doubleNext % 128;
                int doubleParity = doubleNext % 2;
                return true;
            }
            return false;
        }
        if (held instanceof String) {
            // TextUtils.isEmpty treats only null and length zero as empty, so a string of one
            // space counts as true.
            if (!TextUtils.isEmpty((String) held)) {
                int stringNext = predicateStep + 105;
                int stringSeed = predicateSeed = stringNext % 128;
                int stringParity = stringNext % 2;
                int stringAfter = stringSeed + 109;
                predicateStep = stringAfter % 128;
                int stringAfterParity = stringAfter % 2;
                return true;
            }
            return false;
        }
        // Any other non-null type, such as the List that ListExpression wraps, counts as true.
        return true;
    }

    /**
     * Returns the boxed Integer, Long or Double itself with no conversion. Float, Short, Boolean
     * or a numeric String such as "5" all give null, so callers must handle null.
     */
    public final Number asNumber() {
        int zero = 2 % 2;
        int step = predicateStep;
        int next = step + 51;
        predicateSeed = next % 128;
        int parity = next % 2;
        Object current = this.value;
        checkInteger: {
            if (parity == 0) {
                boolean isInteger = current instanceof Integer;
                int trap = 26 / 0;
                if (!isInteger) {
                    break checkInteger;
                }
            } else if (!(current instanceof Integer)) {
                break checkInteger;
            }
            Integer number = (Integer) this.value;
            step += 11;
            predicateSeed = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return number;
        }
        // Long is checked before Double. Each is returned as its own box, so a Long 3 is not
        // widened to 3.0.
        Object held = this.value;
        if (held instanceof Long) {
            return (Long) held;
        }
        if (held instanceof Double) {
            return (Double) held;
        }
        return null;
    }

    public final boolean isNegated() {
        int zero = 2 % 2;
        int next = predicateStep + 63;
        predicateSeed = next % 128;
        int parity = next % 2;
        boolean result = this.negated;
        if (parity == 0) {
            ((ExprValue) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Stores negate as given rather than toggling it, so calling this twice with true leaves the
     * flag true; returns this for chaining.
     */
    public final ExprValue setNegated(boolean negate) {
        int zero = 2 % 2;
        int step = predicateStep;
        int next = step + 115;
        predicateSeed = next % 128;
        if (next % 2 == 0) {
            this.negated = negate;
            int trap = 28 / 0;
        } else {
            this.negated = negate;
        }
        step += 115;
        predicateSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 99 / 0;
        }
        return this;
    }

    public final boolean isForced() {
        int zero = 2 % 2;
        int seed = predicateSeed;
        int next = seed + 25;
        predicateStep = next % 128;
        int parity = next % 2;
        boolean result = this.forced;
        int after = seed + 15;
        predicateStep = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Idempotent: repeated calls leave forced true. Returns this so it can be chained after the
     * constructor.
     */
    public final ExprValue force() {
        int zero = 2 % 2;
        int step = predicateStep;
        int next = step + 71;
        predicateSeed = next % 128;
        int parity = next % 2;
        this.forced = true;
        int after = step + 99;
        predicateSeed = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return this;
    }

    public final boolean isBlank() {
        int zero = 2 % 2;
        int step = predicateStep;
        int next = step + 59;
        predicateSeed = next % 128;
        int parity = next % 2;
        boolean result = this.blank;
        int after = step + 121;
        predicateSeed = after % 128;
        int afterParity = after % 2;
        return result;
    }

    /**
     * Sets blank and returns this; like force, the flag cannot be reset through this class.
     */
    public final ExprValue makeBlank() {
        int zero = 2 % 2;
        int seed = predicateSeed;
        int next = seed + 113;
        predicateStep = next % 128;
        int parity = next % 2;
        this.blank = true;
        int after = seed + 9;
        predicateStep = after % 128;
        int afterParity = after % 2;
        return this;
    }

    @Override
    public final String toString() {
        int zero = 2 % 2;
        int next = predicateSeed + 1;
        predicateStep = next % 128;
        int parity = next % 2;
        Object current = this.value;
        if (parity != 0) {
            boolean isString = current instanceof String;
            ((ExprValue) null).hashCode();
            throw null;
        }
        if (current instanceof String) {
            String quoted = new StringBuilder()
                    .append(decode(null, (ViewConfiguration.getScrollBarSize() >> 8) + 127, null, "").intern())
                    .append(this.value)
                    .append(decode(null, ExpandableListView.getPackedPositionChild(0L) + 128, null, "").intern())
                    .toString();
            int after = predicateStep + 109;
            predicateSeed = after % 128;
            int afterParity = after % 2;
            return quoted;
        }
        return new StringBuilder().append(this.value).toString();
    }

    // Decodes an obfuscated string constant by reverse lookup in the char table.
    private static String decode(String chars, int offset, int[] codes, String bytes) {
        try {
            // ISO-8859-1 maps each char of the string to exactly one byte, so the byte count
            // equals the string length.
            byte[] byteInput = (byte[]) (bytes != null ? bytes.getBytes("ISO-8859-1") : bytes);
            char[] charInput = (char[]) (chars != null ? chars.toCharArray() : chars);
            String result;
            synchronized (LookupState.lock) {
                char[] table = charTable;
                int shift = tableOffset;
                if (useByteInput) {
                    // The length is published into LookupState.length because the loop and its
                    // reversed index both read it from there.
                    char[] decoded = new char[LookupState.length = byteInput.length];
                    LookupState.index = 0;
                    while (LookupState.index < LookupState.length) {
                        // Java bytes are signed, so a byte of 0x80 or above contributes a negative
                        // value before offset is added to it.
                        decoded[LookupState.index] = (char) (table[byteInput[LookupState.length - 1 - LookupState.index] + offset] - shift);
                        LookupState.index++;
                    }
                    return new String(decoded);
                }
                if (useCharInput) {
                    // Unlike the byte path, the char and int paths subtract offset from the input
                    // value.
                    char[] decoded = new char[LookupState.length = charInput.length];
                    LookupState.index = 0;
                    while (LookupState.index < LookupState.length) {
                        decoded[LookupState.index] = (char) (table[charInput[LookupState.length - 1 - LookupState.index] - offset] - shift);
                        LookupState.index++;
                    }
                    return new String(decoded);
                }
                // Reached only when both flags are false; reads the int codes array with the same
                // reversed walk.
                char[] decoded = new char[LookupState.length = codes.length];
                LookupState.index = 0;
                while (LookupState.index < LookupState.length) {
                    decoded[LookupState.index] = (char) (table[codes[LookupState.length - 1 - LookupState.index] - offset] - shift);
                    LookupState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
