/*
 * Four mutable static ints beside one final lock object; the private constructor prevents
 * instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class XorDecodeState {
    static final Object lock = new Object();
    static int index;
    static int key;
    static int multiplier;
    static int position;

    private XorDecodeState() {
    }
}
