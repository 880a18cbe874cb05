package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class CipherState2 {
    static final Object lock = new Object();
    static int index;
    static int skip;

    private CipherState2() {
    }
}
