/*
 * Gives the time elapsed from an earlier CurrentDuration reading to now, never less than zero.
 */
package pellevan.shared.common

import kotlin.time.Duration
import pellevan.shared.platform.CurrentDuration

/**
 * Measures how much time has passed since a time read earlier from CurrentDuration.
 */
class TimeDiffer(private val dependencies: Dependencies) {

    interface Dependencies {
        val currentDuration: CurrentDuration
    }

    /**
     * A start in the future (the clock was set back meanwhile) gives zero, never a negative span.
     */
    @JvmName("getDiff_wmV0flA")
    fun getDiff(start: Duration): Duration =
        (dependencies.currentDuration.value - start).coerceAtLeast(Duration.ZERO)
}
