package pellevan.saykit.core

/**
 * The choice between loaded banners: biddingWon is 1 when a bidding banner won; the scores per
 * second of the native and web banners, bidding first, -1.0 where none was loaded.
 */
data class BannerFloorEvent(
    val biddingWon: Int,
    val nativeRevenues: List<Double>,
    val bannerRevenues: List<Double>,
)
