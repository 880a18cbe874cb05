/*
 * Holds ad, load and retry timeouts of 10, 15 and 5 seconds as Kotlin Durations in their encoded
 * long form. These values must be read through Duration APIs, not as milliseconds.
 */
package pellevan.saykit.core;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class TimeoutDefaults {

    public static final int version = 0;
    public static final long adTimeout = DurationKt.toDuration(10, DurationUnit.SECONDS);
    public static final long loadTimeout = DurationKt.toDuration(15, DurationUnit.SECONDS);
    public static final long retryDelay = DurationKt.toDuration(5, DurationUnit.SECONDS);
}
