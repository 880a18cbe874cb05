/*
 * Lists the mediations together with the number the config uses for each one.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The ad mediations the SDK can load through; code is the number the config names each by.
 */
public enum MediationType {
    Max(1),
    Admob(2),
    ;

    /**
     * This is Kotlin's entries list over both constants, in declaration order.
     */
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(new MediationType[]{Max, Admob});

    public final int code;

    MediationType(int code) {
        this.code = code;
    }
}
