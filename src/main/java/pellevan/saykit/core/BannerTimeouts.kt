/*
 * Constant banner timings plus the back-off rule, where min caps the shift at 4, so a round 0 call
 * would give 1 s and any round past 4 gives 16 s.
 */
package pellevan.saykit.core

import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The banner's timings: how often show_banner/hide_banner are tracked, how long after start the
 * banner may show, the back-off between load rounds that find nothing, and how often a banner
 * that stands empty is reported.
 */
internal object BannerTimeouts {
    val HIDE_INTERVAL: Duration = 1.seconds
    val SHOW_THRESHOLD: Duration = 2.seconds
    val NO_FILL_INTERVAL: Duration = 10.seconds

    /** The delay after the n-th failed round (n from 1): 2, 4, 8, 16 s, then 16 s on. */
    fun backoff(failedRounds: Int): Duration = (1 shl min(4, failedRounds)).seconds
}
