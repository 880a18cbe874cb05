/*
 * Lists three compression algorithms, GZip, Brotli and ZStd, passing codes 1, 2 and 3 to the
 * constructor.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

public enum CompressionType2 {

    GZip(1),

    Brotli(2),

    ZStd(3);

    public static final ReservedHolder registry;

    static {
        EnumEntriesKt.enumEntries(values());
        registry = new ReservedHolder();
    }

    CompressionType2(int i) {
    }
}
