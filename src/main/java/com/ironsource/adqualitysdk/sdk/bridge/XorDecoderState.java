/*
 * LOCK and lock are the same instance, so synchronizing on either one excludes the other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class XorDecoderState {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static int index;
    static int multiplier;

    private XorDecoderState() {
    }
}
