/*
 * Wraps one fixed value, which evaluation returns as a fresh ExprValue without using either
 * context, and bases its text, equality and hash on that value, treating null as a value of its
 * own.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class ValueExpression<T> extends Expression {
    private final T value;

    public ValueExpression(final T value) {
        this.value = value;
    }

    @Override
    public final ExprValue evalNode(final RequestContext ctx,
                                    final ScriptContext scriptContext) {
        return new ExprValue(value);
    }

    @Override
    public String toString() {
        // Concatenation renders a null value as the text null instead of throwing.
        return value + "";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ValueExpression that = (ValueExpression) obj;

        // Two wrappers of null are equal, and a null value hashes to 0.
        return value != null ? value.equals(that.value) : (that.value == null);
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
