/*
 * A leaf of the expression tree that evaluates to whatever the run's RequestContext holds under
 * its key, wrapped in an ExprValue; the ScriptContext argument is never consulted.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A variable of the script run, named by its key; its value is the one stored under the key.
 */
public final class Operand extends Expression {
    private final String key;

    public Operand(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public ExprValue evalNode(RequestContext requestContext, ScriptContext scriptContext) {
        // An unset key and a key set to null both give an ExprValue of null, because
        // RequestContext.get folds the two together.
        return new ExprValue(requestContext.get(key));
    }

    @Override
    public String toString() {
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash go by key alone, so two operands naming the same variable are
        // interchangeable in sets and maps.
        return obj instanceof Operand && key.equals(((Operand) obj).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
