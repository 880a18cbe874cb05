/*
 * Static scratch fields with no behaviour, shared by every caller; uses of them hold lock so
 * concurrent runs do not overwrite each other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state shared by the string decoders that lock on it; fields only.
 */
final class StreamDecoderState {
    static final Object lock = new Object();
    static char current;
    static int index;
    static int key;
    static int position;
    static char previous;

    private StreamDecoderState() {
    }
}
