package pellevan.shared.platform

import kotlin.time.Duration

/**
 * A moment on the wall clock (time since the Unix epoch) together with the device's time zone
 * offset in minutes at that moment, so the local time can be rebuilt later.
 */
data class TimeSnapshot(
    val time: Duration,
    val timeZoneOffset: Int,
)
