/*
 * Marker28 state that holds a loaded FullscreenAdInfo and a Duration, and prints itself as
 * Loaded(...).
 */
package pellevan.saykit.core

import kotlin.time.Duration

internal data class LoadedAdState(
    val ad: FullscreenAdInfo,
    val duration: Duration,
) : Marker28 {
    override fun toString(): String =
        "Loaded(ad=$ad, duration=$duration)"
}
