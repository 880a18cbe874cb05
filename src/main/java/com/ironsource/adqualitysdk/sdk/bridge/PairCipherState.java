/*
 * Holds mutable static scratch fields and no behaviour. Every caller shares the fields, so uses of
 * them hold lock; otherwise concurrent runs overwrite each other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class PairCipherState {
    static final Object lock = new Object();
    static char charA;
    static char charB;
    static int colA;
    static int colB;
    static int index;
    static int rowA;
    static int rowB;

    private PairCipherState() {
    }
}
