/*
 * Log levels System, Verbose and Debug carry levels 0 to 2; entries lists them in declaration
 * order.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
    System(0),
    Verbose(1),
    Debug(2),
    ;

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(new LogLevel[]{System, Verbose, Debug});

    public static final LogLevelCompanion Companion = new LogLevelCompanion();

    public final int level;

    LogLevel(int i) {
        this.level = i;
    }
}
