package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class CipherState {
    static final Object lock = new Object();
    static int index;
    static char value;

    private CipherState() {
    }
}
