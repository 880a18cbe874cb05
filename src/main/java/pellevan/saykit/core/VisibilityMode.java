/*
 * Two visibility modes, Availability and Show, with no extra data.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

public enum VisibilityMode {
    Availability,
    Show;

    static {
        EnumEntriesKt.enumEntries(new VisibilityMode[]{Availability, Show});
    }
}
