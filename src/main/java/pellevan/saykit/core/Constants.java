/*
 * Holds shared constants: a version of 0 and a 20-second default timeout.
 */
package pellevan.saykit.core;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class Constants {
    public static final int version;

    public static final long defaultTimeout;

    static {
        version = 0;
        Duration.Companion companion = Duration.Companion;
        // This stores the raw long of a Kotlin Duration, so read it as a Duration, not as
        // milliseconds.
        defaultTimeout = DurationKt.toDuration(20, DurationUnit.SECONDS);
    }
}
