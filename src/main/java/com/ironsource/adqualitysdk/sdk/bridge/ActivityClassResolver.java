package com.ironsource.adqualitysdk.sdk.bridge;

import java.nio.ByteBuffer;

public final class ActivityClassResolver extends BridgeBase {
    private static long cacheStamp = -258104450573648685L;
    private static int bufferIndex = 0;
    private static int cursorB = 1;
    private static char[] charBuffer = new char[5671];

    // Fills the character table from its ISO-8859-1 encoded bytes.
    static {
        try {
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(charBuffer, 0, 5671);
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }
}
