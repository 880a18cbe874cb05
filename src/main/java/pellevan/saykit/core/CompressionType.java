/*
 * Lists three compression algorithms, each declared with an integer argument from 1 to 3.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

public enum CompressionType {
    GZip(1),
    Brotli(2),
    ZStd(3);

    public static final CompressionTypeCompanion companion;

    CompressionType(int value) {
    }

    static {
        EnumEntriesKt.enumEntries(new CompressionType[]{GZip, Brotli, ZStd});
        // The companion object is created after all enum constants exist.
        companion = new CompressionTypeCompanion();
    }
}
