/*
 * Only the Amazon slot id and isShowingAllowed, which defaults to true, are fixed at construction;
 * the five mutable fields start null and are reassigned in place.
 */
package pellevan.saykit.core

/**
 * The mediation settings in force for interstitials or rewarded ads. The loaders, states and
 * payload start unset and are filled by the remote config and its live updates.
 */
internal class FullscreenAdConfig(
    val amazonApsSlotId: String?,
    val isShowingAllowed: Boolean = true,
) {
    var serverPayload: String? = null
    var baseLoaders: List<BaseLoader>? = null
    var preBidState: PreBiddingLoader? = null
    var postBidState: PostBiddingLoader? = null
    var liteState: LiteLoader? = null
}
