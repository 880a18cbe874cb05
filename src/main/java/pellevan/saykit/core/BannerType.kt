package pellevan.saykit.core

/**
 * The four kinds of banner unit: web (MaxAdView) and native banners, each loaded as a base unit or
 * through bidding. key names the kind in the logs and errors, code in the events.
 */
enum class BannerType(val key: String, val code: String) {
    BannerBase("banner", "banner_base"),
    BannerBidding("banner_bid", "banner_bidding"),
    NativeBase("native", "native_base"),
    NativeBidding("native_bid", "native_bidding");

    fun isBidding(): Boolean = this == BannerBidding || this == NativeBidding

    val isNative: Boolean get() = this == NativeBase || this == NativeBidding
}
