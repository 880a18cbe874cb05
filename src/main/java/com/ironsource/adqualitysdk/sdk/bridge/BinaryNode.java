/*
 * Evaluates both operands, picks a numeric or a text comparison, and lets the subclass turn the
 * sign of the result into a boolean ExprValue.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A comparison of two operands: numbers compare by value, anything else by its text. Each
 * subclass tests the comparison's sign and gives its operator.
 */
public abstract class BinaryNode extends BinaryExpr {
    public BinaryNode(Expression left, Expression right) {
        super(left, right);
    }

    /**
     * The test on the sign of left compared to right.
     */
    abstract boolean isBelowZero(int comparison);

    public abstract String describe();

    @Override
    public String getOperator() {
        return describe();
    }

    @Override
    public ExprValue evalNode(RequestContext requestContext, ScriptContext scriptContext) {
        ExprValue left = getLeft().evaluate(requestContext, scriptContext);
        ExprValue right = getRight().evaluate(requestContext, scriptContext);
        Number leftNumber = left.asNumber();
        Number rightNumber = right.asNumber();
        int comparison;
        // Numeric only when both sides yield a number: 2 and 10 compare as 2 below 10, but 2
        // against an operand whose asNumber is null and whose value is "10" compares as text, and
        // "2" sorts after "10".
        if (leftNumber != null && rightNumber != null) {
            // Double.compare places NaN above every other value and -0.0 below 0.0, unlike the
            // primitive comparison operators.
            comparison = Double.compare(leftNumber.doubleValue(), rightNumber.doubleValue());
        } else {
            // String.valueOf turns a null value into "null", so a null operand compares as that
            // text instead of throwing.
            comparison = String.valueOf(left.getValue()).compareTo(String.valueOf(right.getValue()));
        }
        return new ExprValue(isBelowZero(comparison));
    }
}
