package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class Clipboard {
    static final Object lock = new Object();
    static int count;
    static char current;
    static int mask;
    static int position;
    static char previous;

    private Clipboard() {
    }
}
