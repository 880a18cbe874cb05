/*
 * Base for nested statements: it keeps a fixed nesting level and can start an indented line when
 * printing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A statement that holds other statements, at a nesting level that its text is indented to.
 */
public abstract class BaseNode extends Stage {
    private final byte level;

    protected BaseNode(byte level) {
        this.level = level;
    }

    /**
     * How many of its statements count in this run.
     */
    public abstract int countNodes(RequestContext requestContext);

    /**
     * Starts a new line at this statement's level.
     */
    final void appendTail(StringBuilder builder) {
        builder.append('\n');
        // Uses four spaces per level: level 2 appends a newline and then eight spaces, while level
        // 0 or a negative byte adds only the newline.
        for (int i = 0; i < level; i++) {
            builder.append("    ");
        }
    }
}
