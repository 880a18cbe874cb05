/*
 * Pulls the placement and the network out of display events for the fields of the freeze events.
 */
package pellevan.saykit.core

/** The parts of an ad event that the freeze events carry. */
internal object AdEventFormatter {
    /**
     * Only DisplayedAd and HiddenAd carry info; any other event gives null here, so formatName
     * yields "unknown" and formatNetwork yields null.
     */
    private fun info(event: AdEvent): AdEventInfo? = when (event) {
        is DisplayedAd -> event.adInfo
        is HiddenAd -> event.adInfo
        else -> null
    }

    /** The place the ad was shown at ("unknown" when the event does not tell). */
    fun formatName(event: AdEvent): String = info(event)?.placement ?: "unknown"

    /** The network that filled the ad, in lower case. */
    fun formatNetwork(event: AdEvent): String? = info(event)?.networkName?.lowercase()
}
