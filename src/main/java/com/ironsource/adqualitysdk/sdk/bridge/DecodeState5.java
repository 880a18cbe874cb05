/*
 * Static counters, characters and positions keep their values across uses. No instance can be
 * made, so every user shares one copy.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class DecodeState5 {
    static final Object lock = new Object();
    static int count;
    static int counter;
    static char current;
    static int index;
    static int key;
    static int pos;
    static char previous;

    private DecodeState5() {
    }
}
