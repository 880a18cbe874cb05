/*
 * Holds a five-second short timeout as a Kotlin Duration in its encoded long form, not as a plain
 * millisecond count.
 */
package pellevan.saykit.core;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class ShortTimeoutDefaults {

    public static final int version = 0;
    public static final long shortTimeout = DurationKt.toDuration(5, DurationUnit.SECONDS);
}
