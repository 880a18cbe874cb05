/*
 * Holds a static index, a length and a lock. The values persist across calls until overwritten.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class LookupState {
    static final Object lock = new Object();
    static int index;
    static int length;

    private LookupState() {
    }
}
