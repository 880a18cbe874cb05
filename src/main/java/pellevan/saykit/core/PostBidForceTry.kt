package pellevan.saykit.core

/**
 * How many post-bidding tries a live update forces for each ad type; null leaves a type alone.
 */
internal data class PostBidForceTry(
    val interstitial: Int? = null,
    val rewarded: Int? = null,
)
