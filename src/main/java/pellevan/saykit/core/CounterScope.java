/*
 * Lists the two scopes a counter can have, Session and Global.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

public enum CounterScope {
    Session,
    Global;

    static {
        CounterScope[] counterScopeArr = {Session, Global};
        // The entries list is built but not stored.
        EnumEntriesKt.enumEntries(counterScopeArr);
    }

    private CounterScope() {
    }
}
