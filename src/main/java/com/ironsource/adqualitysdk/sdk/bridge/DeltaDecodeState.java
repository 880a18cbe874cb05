/*
 * Static count, key, index and character fields are shared by every user. The private constructor
 * prevents making instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class DeltaDecodeState {
    static final Object lock = new Object();
    static int count;
    static char current;
    static int index;
    static int key;
    static char previous;

    private DeltaDecodeState() {
    }
}
