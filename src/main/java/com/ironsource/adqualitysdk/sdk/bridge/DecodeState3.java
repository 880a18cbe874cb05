/*
 * Static row, column, character and index fields keep their values across uses. No instance can be
 * made, so all users share one copy.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class DecodeState3 {
    static final Object lock = new Object();
    static int col1;
    static int col2;
    static char first;
    static int index;
    static int row1;
    static int row2;
    static char second;

    private DecodeState3() {
    }
}
