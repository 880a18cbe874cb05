package pellevan.saykit.core

/**
 * The ad settings that one live update carries; a null or empty field keeps what is in force.
 */
internal data class LiveConfigUpdate(
    val interstitialPayload: String? = null,
    val rewardedPayload: String? = null,
    val interstitialLoaders: List<BaseLoader>? = null,
    val rewardedLoaders: List<BaseLoader>? = null,
    val interstitialPreBidding: PreBiddingLoader? = null,
    val rewardedPreBidding: PreBiddingLoader? = null,
    val interstitialPostBidding: PostBiddingLoader? = null,
    val rewardedPostBidding: PostBiddingLoader? = null,
    val bannerFloors: List<Float>? = null,
    val nativeFloors: List<Float>? = null,
    val networkSettings: List<NetworkSettings>? = null,
    val interstitialFetch: List<String>? = null,
    val rewardedFetch: List<String>? = null,
    val postBidForceTry: PostBidForceTry = PostBidForceTry(),
)
