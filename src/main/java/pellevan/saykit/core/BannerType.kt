/*
 * Banner unit kinds with their log and event strings; isBidding is true for exactly the two native
 * constants.
 */
package pellevan.saykit.core

/**
 * The four kinds of banner unit: web (MaxAdView) and native banners, each as a base unit or a
 * bidding one. key names the kind in the logs and errors, code in the events.
 */
enum class BannerType(val key: String, val code: String) {
    /**
     * key and code differ per constant: BannerBase logs as banner and is reported as banner_base.
     */
    BannerBase("banner", "banner_base"),
    BannerBidding("banner_bid", "banner_bidding"),
    NativeBase("native", "native_base"),
    NativeBidding("native_bid", "native_bidding");

    /**
     * Whether the kind is a native one, as the banner pipeline asks it: native units are made by
     * the loaders' createBidding, live in the native store and refresh after native_refresh_timeout.
     */
    fun isBidding(): Boolean = this == NativeBase || this == NativeBidding
}
