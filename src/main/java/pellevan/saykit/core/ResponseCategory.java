/*
 * Names four response categories with numeric codes 1 to 4 in declaration order, and keeps them in
 * ENTRIES.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResponseCategory {

    Valid(1),
    Invalid(2),
    ClientError(3),
    ServerError(4);

    public final int code;

    public static final EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(new ResponseCategory[]{Valid, Invalid, ClientError, ServerError});
    }

    ResponseCategory(int code) {
        this.code = code;
    }
}
