/*
 * Reads the wall clock at each access, either alone or with the default zone's offset at that
 * instant.
 */
package pellevan.shared.platform

import java.util.TimeZone
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The current wall-clock time as a Duration since the Unix epoch, read afresh on every access.
 */
class CurrentDuration {

    /**
     * Duration is an inline value class, so the getter gets an explicit JVM name for Java callers.
     */
    @get:JvmName("getValue_UwyO8pc")
    val value: Duration
        get() = System.currentTimeMillis().milliseconds

    /**
     * The current time with the time zone offset (in minutes) that applies to it.
     */
    val snapshot: TimeSnapshot
        get() {
            val millis = System.currentTimeMillis()
            // getOffset includes daylight saving time at that instant; for example, 10,800,000 ms
            // becomes 180 minutes.
            val offsetMinutes = TimeZone.getDefault().getOffset(millis) / 60_000
            return TimeSnapshot(millis.milliseconds, offsetMinutes)
        }
}
