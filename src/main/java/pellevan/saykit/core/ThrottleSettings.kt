/*
 * One-second minimum gap between identical events, exposed to Java as a static getMinInterval().
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object ThrottleSettings {
    /** The same event is sent at most once within this time. */
    @JvmStatic
    @get:JvmName("getMinInterval")
    val MIN_INTERVAL: Duration = 1.seconds
}
