/*
 * toString names the event Displayed, not DisplayedAd, and prints only its adInfo.
 */
package pellevan.saykit.core

/** A fullscreen ad came on screen. */
data class DisplayedAd(val adInfo: AdEventInfo) : AdDisplayEvent {
    override fun toString(): String = "Displayed(adInfo=$adInfo)"
}
