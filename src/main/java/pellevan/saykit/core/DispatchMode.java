/*
 * Two dispatch modes, declared in ordinal order: Direct is 0 and Deferred is 1.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

public enum DispatchMode {
    Direct,
    Deferred;

    static {
        EnumEntriesKt.enumEntries(new DispatchMode[]{Direct, Deferred});
    }

    DispatchMode() {
    }
}
