/*
 * The four outcomes a dialog can end with, canceled included.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

public enum DialogResult {
    Positive,
    Negative,
    Neutral,
    Canceled;

    static {
        EnumEntriesKt.enumEntries(values());
    }
}
