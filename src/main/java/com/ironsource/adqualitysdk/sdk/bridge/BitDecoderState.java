/*
 * Holds a lock object and a static index that starts at zero; no code here changes the index.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class BitDecoderState {
    static final Object LOCK = new Object();
    static int index;

    private BitDecoderState() {
    }
}
