package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class GridDecodeState {
    static final Object lock = new Object();
    static char first;
    static int firstColumn;
    static int firstRow;
    static int position;
    static char second;
    static int secondColumn;
    static int secondRow;

    private GridDecodeState() {
    }
}
