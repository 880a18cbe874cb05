/*
 * Runs a counted-loop Stage: one expression runs once up front, a second is tested before each
 * pass, the next Stage runs as the body, and a third runs after each completed pass. The body's
 * result can end the loop early or be returned directly. toString interleaves decoded separator
 * strings with the parts. Those separators come from decodeString, a 16-round Feistel-style cipher
 * that works under BlockCipher's lock on a per-call copy of keySchedule.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class FallbackChain extends Stage {
    /**
     * Eighteen round keys: entries 0 to 15 feed the 16 rounds, and entries 16 and 17 are XORed in
     * after the last round.
     */
    private static int[] keySchedule = {-2110499006, 628665497, -1360820752, 930702440, 845170259, 956846547, -1071501743,
            701844863, 1618993225, -429352635, 1228815329, 1433260970, 281192638, 693209386, -301888960, -937884034,
            1445223949, 540915295};
    /**
     * Evaluated once before the loop, with its result discarded; may be null.
     */
    private final Expression primary;
    /**
     * Loop condition; execute dereferences it without a null check, so it must be non-null there.
     */
    private final Expression secondary;
    /**
     * Runs after each body pass that neither breaks nor returns; may be null.
     */
    private final Expression tertiary;
    /**
     * Loop body; execute and getLevel both call it unconditionally, so it must be non-null for
     * them.
     */
    private final Stage next;

    public FallbackChain(Expression primary, Expression secondary, Expression tertiary, Stage next) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.next = next;
    }

    @Override
    public ExprValue execute(RequestContext requestContext, ScriptContext scriptContext) {
        tryHandler(this.primary, requestContext, scriptContext);

        // The condition is re-evaluated before every pass, so if it is false the first time, the
        // body never runs.
        while(this.secondary.evaluate(requestContext, scriptContext).asBoolean()) {
            ExprValue result = this.next.attempt(requestContext, scriptContext);
            // A forced result stops the loop at once and skips tertiary; execute then falls
            // through to the null result.
            if (result.isForced()) {
                break;
            }

            // A negated result is handed back to the caller unchanged, ending the loop.
            if (result.isNegated()) {
                return result;
            }

            tryHandler(this.tertiary, requestContext, scriptContext);
        }

        // A normal exit returns a null value, not the body's last result.
        return new ExprValue(null);
    }

    private static ExprValue tryHandler(Expression expression, RequestContext requestContext, ScriptContext scriptContext) {
        return expression != null ? expression.evaluate(requestContext, scriptContext) : new ExprValue(null);
    }

    @Override
    public int getLevel() {
        // Reports the body's level, not a level of its own.
        return this.next.getLevel();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Separators are appended even when primary or tertiary is null; only the null part itself
        // is left out.
        builder.append(decodeString(new int[]{-532087109, 430570348, 1922257657, -628059670}, 5 - ExpandableListView.getPackedPositionGroup(0L)).intern());
        if (this.primary != null) {
            builder.append(this.primary);
        }

        builder.append(decodeString(new int[]{-897516107, 1216208209}, View.combineMeasuredStates(0, 0) + 2).intern());
        builder.append(this.secondary);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        builder.append(decodeString(new int[]{-897516107, 1216208209}, 3 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1))).intern());
        if (this.tertiary != null) {
            builder.append(this.tertiary);
        }

        builder.append(decodeString(new int[]{-928996664, 324194760}, 2 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern());
        builder.append(this.next);
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            FallbackChain that = (FallbackChain)other;
            if (this.primary != null) {
                if (!this.primary.equals(that.primary)) {
                    return false;
                }
            } else if (that.primary != null) {
                return false;
            }

            if (this.secondary != null) {
                if (!this.secondary.equals(that.secondary)) {
                    return false;
                }
            } else if (that.secondary != null) {
                return false;
            }

            if (this.tertiary != null) {
                if (!this.tertiary.equals(that.tertiary)) {
                    return false;
                }
            } else if (that.tertiary != null) {
                return false;
            }

            if (this.next != null) {
                return this.next.equals(that.next);
            } else {
                return that.next == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold with null as 0; for example, hashes 1, 2, 3 and 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        int hash = (this.primary != null ? this.primary.hashCode() : 0) * 31;
        hash = (hash + (this.secondary != null ? this.secondary.hashCode() : 0)) * 31;
        hash = (hash + (this.tertiary != null ? this.tertiary.hashCode() : 0)) * 31;
        hash += this.next != null ? this.next.hashCode() : 0;
        return hash;
    }

    // Decodes an obfuscated string constant with a 16-round block cipher.
    private static String decodeString(int[] encoded, int length) {
        synchronized(BlockCipher.lock) {
            char[] block = new char[4];
            // Each int yields two chars. The loop reads pos+1, so encoded needs an even length or
            // it throws ArrayIndexOutOfBoundsException.
            char[] output = new char[encoded.length << 1];
            // Cloning keeps BlockCipher.schedule from altering the static array, so every call
            // starts from the same keys.
            int[] keys = (int[])keySchedule.clone();
            BlockCipher.pos = 0;

            while(BlockCipher.pos < encoded.length) {
                block[0] = (char)(encoded[BlockCipher.pos] >> 16);
                block[1] = (char)encoded[BlockCipher.pos];
                block[2] = (char)(encoded[BlockCipher.pos + 1] >> 16);
                block[3] = (char)encoded[BlockCipher.pos + 1];
                // Rejoins the high and low 16-bit halves of each int into the two 32-bit block
                // words.
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.schedule(keys);

                for(int round = 0; round < 16; ++round) {
                    BlockCipher.left ^= keys[round];
                    // Each round XORs a key into left, mixes left into right, then swaps the
                    // halves.
                    BlockCipher.right = BlockCipher.mix(BlockCipher.left) ^ BlockCipher.right;
                    int swapped = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swapped;
                }

                // Undoes the final round's swap before the two trailing keys are applied.
                int swapped = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swapped;
                BlockCipher.right ^= keys[16];
                BlockCipher.left ^= keys[17];
                block[0] = (char)(BlockCipher.left >>> 16);
                block[1] = (char)BlockCipher.left;
                block[2] = (char)(BlockCipher.right >>> 16);
                block[3] = (char)BlockCipher.right;
                BlockCipher.schedule(keys);
                output[BlockCipher.pos << 1] = block[0];
                output[(BlockCipher.pos << 1) + 1] = block[1];
                output[(BlockCipher.pos << 1) + 2] = block[2];
                output[(BlockCipher.pos << 1) + 3] = block[3];
                BlockCipher.pos += 2;
            }

            // Keeps only the first length chars; a length above twice encoded.length throws
            // StringIndexOutOfBoundsException.
            return new String(output, 0, length);
        }
    }
}
