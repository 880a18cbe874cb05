/*
 * Base class of script statements: subclasses implement execute, and callers go through the final
 * run, which forwards to it unchanged. size counts how many statements a node stands for, 1 unless
 * overridden.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A statement of a script.
 */
public abstract class Stage {
    public abstract ExprValue execute(RequestContext requestContext, ScriptContext scriptContext);

    /**
     * Runs the statement and gives its value.
     */
    public final ExprValue run(RequestContext requestContext, ScriptContext scriptContext) {
        return execute(requestContext, scriptContext);
    }

    /**
     * The number of statements this one stands for.
     */
    public int size() {
        return 1;
    }
}
