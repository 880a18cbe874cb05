/*
 * Pairs a banner with a display duration so it can be ranked by score per second.
 */
package pellevan.saykit.core

import kotlin.math.roundToLong
import kotlin.time.Duration

data class AdBannerCandidate(
    val banner: AdViewHandle,
    val duration: Duration,
) {
    /**
     * The score is scaled by 100,000 and rounded, which keeps five decimals, then divided by whole
     * seconds; a duration under one second divides by zero, giving Infinity or NaN.
     */
    val scorePerSecond: Double
        get() = (banner.rawScore().let { ScoreCalculator.score(it) }
            .times(100_000.0).roundToLong().toDouble()) / duration.inWholeSeconds
}
