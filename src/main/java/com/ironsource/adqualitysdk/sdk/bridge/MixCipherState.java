/*
 * Holds a static character, an index and a lock. The values persist between calls until
 * overwritten.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class MixCipherState {
    static final Object lock = new Object();
    static char current;
    static int index;

    private MixCipherState() {
    }
}
