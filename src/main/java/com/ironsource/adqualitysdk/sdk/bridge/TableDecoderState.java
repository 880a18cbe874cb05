/*
 * Static scratch fields shared by every caller. LOCK and lock are the same object, so locking on
 * either excludes holders of the other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class TableDecoderState {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static int index;
    static int length;

    private TableDecoderState() {
    }
}
