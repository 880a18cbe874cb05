/*
 * Reads the clock once at construction; elapsed is each new reading minus that mark.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import pellevan.shared.platform.CurrentDuration

/** Counts from the SDK's start: the banner shows only SHOW_THRESHOLD after it (unless disableAutoBannerTimeouts). */
class BannerTimer(private val currentDuration: CurrentDuration) {
    private val start = currentDuration.value

    fun elapsed(): Duration = currentDuration.value - start
}
