/*
 * Holds one static index and a lock. The value persists between calls until overwritten.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class DecoderState {
    static final Object lock = new Object();
    static int index;

    private DecoderState() {
    }
}
