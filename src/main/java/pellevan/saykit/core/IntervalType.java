/*
 * Two interval kinds whose value strings are "calendar" and "interval"; $ENTRIES lists them in
 * declaration order.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IntervalType {

    Calendar("calendar"),

    TimeInterval("interval");

    public final String value;

    public static final EnumEntries<IntervalType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    IntervalType(String value) {
        this.value = value;
    }
}
