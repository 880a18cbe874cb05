/*
 * Ad display event for a hidden ad, timed by at.
 */
package pellevan.saykit.core

import kotlin.time.Duration

data class HiddenAd(
    val adInfo: AdEventInfo,
    val at: Duration,
) : AdDisplayEvent {
    override fun toString(): String = "Hidden(adInfo=$adInfo, at=$at)"
}
