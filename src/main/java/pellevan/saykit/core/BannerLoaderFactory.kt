/*
 * Each call builds one request for the given ad unit id and banner type.
 */
package pellevan.saykit.core

/** Makes the banner requests of one mediation, for base units and for bidding units. */
interface BannerLoaderFactory {
    fun createBase(adUnitId: String, type: BannerType): BannerRequest

    fun createBidding(adUnitId: String, type: BannerType): BannerRequest
}
