/*
 * A two-way branch node in a scripted program tree: it evaluates a condition expression and runs
 * the consequent Stage when the result is true. Otherwise it marks itself visited in the
 * RequestContext and runs the alternative Stage, or it yields FALSE when there is no alternative.
 * countNodes and size derive node counts from the two stages, and countNodes uses the visited mark
 * that execute sets. toString, equals and hashCode work over condition, consequent and
 * alternative, in that order. The static decode helper rebuilds text from a shared char table
 * under CipherState2.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final public class ConditionalExpression extends BaseNode {
    private final Expression condition;
    private final Stage consequent;
    /**
     * Optional: a null alternative makes execute return FALSE when the condition is false, and
     * adds nothing to size, equals or hashCode.
     */
    private final Stage alternative;
    private static int guard = 1;
    private static int counter;
    private static char[] chars = {};

    public ConditionalExpression(final Expression cond,
                                 final Stage conseq,
                                 final Stage alt,
                                 final byte width) {
        // The width byte is passed to BaseNode unchanged.
        super(width);
        this.condition = cond;
        this.consequent = conseq;
        this.alternative = alt;
    }

    @Override
    public final ExprValue execute(RequestContext ctx, ScriptContext scriptContext) {
        // The condition is evaluated once per execute call and converted with asBoolean; the
        // result of the chosen stage becomes the result of this node.
        if (this.condition.evaluate(ctx, scriptContext).asBoolean()) {
            int v = guard + 115;
            counter = v % 128;
            if (v % 2 != 0) {
                this.consequent.run(ctx, scriptContext);
                throw null;
            }
            return this.consequent.run(ctx, scriptContext);
        } else if (this.alternative != null) {
            int v = counter + 59;
            guard = v % 128;
            if (v % 2 == 0) {
                ctx.visit(this);
                this.alternative.run(ctx, scriptContext);
                Object obj = null;

                obj.hashCode();

                throw null;
            }
            // The node is recorded in ctx before the alternative runs, and countNodes later checks
            // the same ctx with isVisited to see whether the else branch was taken.
            ctx.visit(this);
            return this.alternative.run(ctx, scriptContext);
        } else {
            // With no alternative, the result is a fresh FALSE value, not the condition's own
            // value.
            return new ExprValue(Boolean.FALSE);
        }
    }

    @Override
    public final int countNodes(RequestContext ctx) {
        // A visited node, one whose else branch ran, counts 1 if the consequent is a Terminal and
        // 0 otherwise.
        if (ctx.isVisited(this)) {
            int v = guard + 35;
            counter = v % 128;
            if (this.consequent instanceof Terminal) {
                return 1;
            }
            return 0;
        }
        // Otherwise the count is the consequent's size, less one unless the alternative is a
        // Terminal; a null alternative is not a Terminal, so consequent size 4 with no alternative
        // gives 3.
        int nodeCount = this.consequent.size();
        if (this.alternative instanceof Terminal) {
            return nodeCount;
        }
        int v = counter + 107;
        guard = v % 128;
        return nodeCount - 1;
    }

    @Override
    public final int size() {
        int v = guard + 119;
        counter = v % 128;
        int result = this.consequent.size();
        if (this.alternative != null) {
            int v2 = guard + 43;
            counter = v2 % 128;
            if (v2 % 2 != 0) {
                result -= this.alternative.size();
                if (this.consequent instanceof Terminal) {
                    result -= 1;
                }
            } else {
                // Worked example: consequent size 3 and alternative size 2 give 5, or 4 when the
                // consequent is a Terminal.
                result += this.alternative.size();
                if (this.consequent instanceof Terminal) {
                    result -= 1;
                }
            }
        }
        int v3 = counter + 105;
        guard = v3 % 128;
        if (v3 % 2 == 0) {
            Object obj = null;

            obj.hashCode();

            throw null;
        }

        return result;
    }

    @Override
    public final String toString() {
        // The condition and both stages are appended through their own toString calls, with
        // decoded fragments between them; the else part is written only when an alternative
        // exists.
        StringBuilder builder = new StringBuilder();
        builder.append(decode("", new int[]{}, true).intern());
        builder.append(this.condition);
        builder.append(decode("", new int[]{}, true).intern());
        builder.append(this.consequent);
        if (this.alternative != null) {
            int v5 = (guard + 39) % 128;
            counter = v5;

            if (this.consequent instanceof Terminal) {
                v5 += 75;
                guard = v5 % 128;
                builder.append((v5 % 2 == 0 ? decode("", new int[]{}, false)
                        : decode("", new int[]{}, true)).intern());
            } else {
                builder.append(decode("", new int[]{}, true).intern());
                appendTail(builder);
            }
            builder.append(decode("", new int[]{}, false).intern());
            builder.append(this.alternative);
        }
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        int v = guard;
        int a = v + 83;
        counter = a % 128;
        if (a % 2 != 0) {
            int a2 = 13 / 0;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }

        if (obj != null) {
            v += 85;
            counter = v % 128;
            if (v % 2 != 0) {
                obj.getClass();
                Object empty = null;

                empty.hashCode();

                throw null;
            }
            // Fields are compared in the order condition, consequent, alternative, each with a
            // null-tolerant equals, and the first mismatch returns false.
            if (getClass() == obj.getClass()) {
                ConditionalExpression exp = (ConditionalExpression) obj;
                if (this.condition != null ? !this.condition.equals(exp.condition) : exp.condition != null) {
                    return false;
                }

                Stage obj1 = this.consequent;
                if (obj1 != null ? !obj1.equals(exp.consequent) : exp.consequent != null) {
                    return false;
                }

                obj1 = this.alternative;
                if (obj1 != null) {
                    return obj1.equals(exp.alternative);
                }
                if (exp.alternative == null) {
                    return true;
                }
                int b = counter + 19;
                guard = b % 128;
                if (b % 2 == 0) {
                    int x = 75 / 0;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result;
        int alternativeHash = 0;
        if (this.condition != null) {
            int v = counter + 121;
            guard = v % 128;
            if (v % 2 == 0) {
                this.condition.hashCode();
                Object obj = null;

                obj.hashCode();

                throw null;
            }
            result = this.condition.hashCode();
        } else {
            result = 0;
        }
        // Combined as ((condition*31) + consequent)*31 + alternative, with 0 for any null part;
        // hashes 1, 2 and 3 give (31 + 2)*31 + 3 = 1026.
        result *= 31;

        Stage stage = this.consequent;
        result = (result + (stage != null ? stage.hashCode() : 0)) * 31;
        if (this.alternative != null) {
            int v = counter + 91;
            guard = v % 128;
            if (v % 2 == 0) {
                this.alternative.hashCode();
                throw null;
            }
            alternativeHash = this.alternative.hashCode();
        } else {
            int v = guard + 61;
            counter = v % 128;
        }

        return result + alternativeHash;
    }

    // Decodes an obfuscated string constant from the shared character table.
    private static String decode(String data, int[] offsets, boolean operator) {
        // CipherState2.index is static and shared, so the whole decode runs under its lock.
        synchronized (CipherState2.lock) {
            byte[] incoming = null;
            try {
                if (data != null) {
                    incoming = data.getBytes("");
                }
                int inputStart = offsets[0];
                int length = offsets[1];
                int compressionLevel = offsets[2];
                int tokenCount = offsets[3];
                char[] source = ConditionalExpression.chars;

                char[] buffer = new char[length];

                System.arraycopy(source, inputStart, buffer, 0, length);

                char[] intermediate;

                if (incoming != null) {
                    intermediate = new char[length];
                    CipherState2.index = 0;
                    char highSurrogate = 0;
                    // Each char is rebuilt as twice the stored char, plus 1 when the matching data
                    // byte is 1, minus the previously produced char; the first char has no
                    // previous char and subtracts 0.
                    while (CipherState2.index < length) {
                        if (incoming[CipherState2.index] == 1) {
                            intermediate[CipherState2.index] = (char) ((buffer[CipherState2.index] << 1) + 1 - highSurrogate);
                        } else {
                            intermediate[CipherState2.index] = (char) ((buffer[CipherState2.index] << 1) - highSurrogate);
                        }
                        highSurrogate = intermediate[CipherState2.index];
                        CipherState2.index++;
                    }
                    buffer = intermediate;
                }
                // Rotates the buffer left by tokenCount places; for example, abcde with a count of
                // 2 becomes cdeab.
                if (tokenCount > 0) {
                    intermediate = new char[length];
                    System.arraycopy(buffer, 0, intermediate, 0, length);
                    System.arraycopy(intermediate, 0, buffer, length - tokenCount, tokenCount);
                    System.arraycopy(intermediate, tokenCount, buffer, 0, length - tokenCount);
                }
                // When operator is true, the buffer is reversed after the rotation.
                if (operator) {
                    intermediate = new char[length];
                    CipherState2.index = 0;
                    while (CipherState2.index < length) {
                        intermediate[CipherState2.index] = buffer[length - CipherState2.index - 1];
                        CipherState2.index++;
                    }
                    buffer = intermediate;
                }
                // Each char is then lowered by offsets[2], but only when that amount is positive.
                if (compressionLevel > 0) {
                    CipherState2.index = 0;
                    while (CipherState2.index < length) {
                        buffer[CipherState2.index] = (char) (buffer[CipherState2.index] - offsets[2]);
                        CipherState2.index++;
                    }
                }

                return new String(buffer);
            } catch (Throwable throwable) {
                // Any failure, including a checked exception from getBytes, reaches the caller
                // unchanged through rethrow, not wrapped in another exception.
                throw rethrow(throwable);
            }
        }
    }

    /**
     * The unchecked cast lets a checked Throwable be thrown without declaring it; callers write
     * throw rethrow(x) so that the statement counts as a throw for Java's reachability rules.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
