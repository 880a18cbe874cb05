/*
 * Static character, index, offset, rotation, shift and temp fields keep their values between uses.
 * The private constructor keeps the class uninstantiable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class DecodeState2 {
    static final Object lock = new Object();
    static char current;
    static int index;
    static int offset;
    static int rotation;
    static int shift;
    static char temp;

    private DecodeState2() {
    }
}
