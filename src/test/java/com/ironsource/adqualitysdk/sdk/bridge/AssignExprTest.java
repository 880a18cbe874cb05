/*
 * Evaluates an AssignExpr that stores the constant 5 into operand x. It checks that the result is
 * 5, that the request context now holds x, and that a later Operand x reads it back even with a
 * null script context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AssignExprTest {

    @Test
    public void assignmentStoresTheValueAndGivesItBack() {
        RequestContext request = new RequestContext();
        ExprValue value = new AssignExpr(new Operand("x"), new ValueExpression<>(5))
                .evaluate(request, new ScriptContext("test"));

        assertEquals(5, value.getValue());
        assertEquals(5, request.get("x"));
        assertEquals(5, new Operand("x").evaluate(request, null).getValue());
    }
}
