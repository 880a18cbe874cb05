package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Marks a statement whose text ends itself, so that nothing is appended after it.
 */
public interface Terminal {
}
