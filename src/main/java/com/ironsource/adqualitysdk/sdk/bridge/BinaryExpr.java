/*
 * Serves as the abstract base for expression nodes with a left and a right operand, leaving the
 * operator text to subclasses through getOperator. toString places that operator between the
 * operands with a decoded string on each side, produced by decodeOperand from a static table under
 * a shared lock. equals requires the same runtime class and equal operands, and hashCode combines
 * the operands' hashes. Shared static counters are stepped on many calls, and certain parities
 * make a method throw instead of returning.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public abstract class BinaryExpr extends Expression {

    private static short[] shortTable;
    private static int stateIndex;
    private static int stateCounter4 = 1;
    private static int lengthOffset = 2;
    private static int charOffset = -2108541867;
    private static int tableOffset = -1260101218;
    private static byte[] byteTable = {0};

    private final Expression left;
    private final Expression right;

    public BinaryExpr(Expression left, Expression right) {
        this.left = left;
        this.right = right;
    }

    public Expression getLeft() {
        int i = 2 % 2;
        int counter = stateIndex;
        int step = counter + 51;
        stateCounter4 = step % 128;
        int parity = step % 2;
        Expression expression = this.left;
        // The counter checks below may deliberately throw.
        if (parity == 0) {
            ((BinaryExpr) null).superHashCode();
            throw null;
        }
        // counter still holds the original stateIndex, so this step is stateIndex + 41 rather than
        // a continuation of step; an even result ends in ArithmeticException from the division by
        // zero.
        counter += 41;
        stateCounter4 = counter % 128;
        if (counter % 2 == 0) {
            int trap = 93 / 0;
        }
        return expression;
    }

    public Expression getRight() {
        int i = 2 % 2;
        int step = stateIndex + 125;
        stateCounter4 = step % 128;
        int parity = step % 2;
        Expression expression = this.right;
        if (parity == 0) {
            ((BinaryExpr) null).superHashCode();
            throw null;
        }
        return expression;
    }

    @Override
    public String toString() {
        int i = 2 % 2;
        // The text is left, a decoded string, getOperator(), a second decoded string and right, in
        // that order; a subclass changes only the middle operator part.
        String text = this.left + decodeOperand((short) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 2108541899 + View.getDefaultSize(0, 0), -1 - (ViewConfiguration.getJumpTapTimeout() >> 16), 1260101218 - ExpandableListView.getPackedPositionGroup(0L), (byte) TextUtils.indexOf("", "", 0)).intern() + getOperator() + decodeOperand((short) (-1 - MotionEvent.axisFromString("")), 2108541899 - ExpandableListView.getPackedPositionGroup(0L), (ViewConfiguration.getKeyRepeatDelay() >> 16) - 1, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1260101218, (byte) (1 + TextUtils.lastIndexOf("", '0', 0, 0))).intern() + this.right;
        int step = stateCounter4 + 101;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 13 / 0;
        }
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        int i = 2 % 2;
        if (this == obj) {
            int step = stateIndex + 119;
            stateCounter4 = step % 128;
            int parity = step % 2;
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            BinaryExpr instance = (BinaryExpr) obj;
            Expression leftExpr = this.left;
            if (leftExpr != null) {
                int step = stateIndex + 53;
                stateCounter4 = step % 128;
                // Example: with stateIndex at 1, step is 54, even, so left.equals runs and then
                // the null-receiver call throws NullPointerException.
                if (step % 2 == 0) {
                    leftExpr.equals(instance.left);
                    ((BinaryExpr) null).superHashCode();
                    throw null;
                }
                if (!leftExpr.equals(instance.left)) {
                    return false;
                }
            } else if (instance.left != null) {
                return false;
            }
            Expression rightExpr = this.right;
            if (rightExpr != null) {
                return rightExpr.equals(instance.right);
            }
            if (instance.right == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 2 % 2;
        Expression leftExpr = this.left;
        int rightHash = 0;
        // The hash is 31 * hash(left) + hash(right), nulls counting as 0, in step with equals so
        // equal nodes hash alike; operand hashes 3 and 4 give 97.
        int leftHash = (leftExpr != null ? leftExpr.hashCode() : 0) * 31;
        Expression rightExpr = this.right;
        if (rightExpr != null) {
            int step = stateCounter4 + 31;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                rightExpr.hashCode();
                ((BinaryExpr) null).superHashCode();
                throw null;
            }
            rightHash = rightExpr.hashCode();
        } else {
            int step = stateIndex + 27;
            stateCounter4 = step % 128;
            int parity = step % 2;
        }
        int result = leftHash + rightHash;
        int step2 = stateCounter4 + 1;
        stateIndex = step2 % 128;
        int parity2 = step2 % 2;
        return result;
    }

    // Decodes an encoded string constant from the lookup table.
    private static String decodeOperand(short delta, int firstChar, int lengthSeed, int tableIndex, byte xorKey) {
        String str;
        // The lock guards the shared CryptoStateN fields (index, key, ch, prev, counter), which
        // serve as this method's loop state.
        synchronized (CryptoStateN.lock) {
            StringBuilder sb = new StringBuilder();
            int bias = BinaryExpr.lengthOffset;
            int length = lengthSeed + bias;
            int fromTable;
            // A computed length of exactly -1 means the real length is stored in the table at
            // tableOffset + tableIndex; fromTable then also moves the read start one entry
            // further.
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[tableOffset + tableIndex] + bias);
                } else {
                    length = (short) (shortTable[tableOffset + tableIndex] + bias);
                }
            }
            // A zero or negative length yields an empty string. Example: lengthSeed -1 plus
            // lengthOffset 2 gives length 1, so only the first char is appended and the loop never
            // reads the table.
            if (length > 0) {
                CryptoStateN.index = tableIndex + length - 2 + tableOffset + fromTable;
                CryptoStateN.key = xorKey;
                // The first char comes straight from firstChar + charOffset; each later char is
                // the previous char plus (entry + delta) XOR key, so a change in one entry shifts
                // every char after it.
                CryptoStateN.ch = (char) (firstChar + charOffset);
                sb.append(CryptoStateN.ch);
                CryptoStateN.prev = CryptoStateN.ch;
                CryptoStateN.counter = 1;
                while (CryptoStateN.counter < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        // The table is walked backwards from the computed start index, one entry
                        // per output char.
                        byte b = bytes[CryptoStateN.index--];
                        CryptoStateN.ch = (char) (CryptoStateN.prev + ((byte) (b + delta) ^ CryptoStateN.key));
                    } else {
                        short entry = shortTable[CryptoStateN.index--];
                        CryptoStateN.ch = (char) (CryptoStateN.prev + ((short) (entry + delta) ^ CryptoStateN.key));
                    }
                    sb.append(CryptoStateN.ch);
                    CryptoStateN.prev = CryptoStateN.ch;
                    CryptoStateN.counter++;
                }
            }
            str = sb.toString();
        }
        return str;
    }

    public abstract String getOperator();

    private int superHashCode() {
        return super.hashCode();
    }
}
