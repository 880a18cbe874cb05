/*
 * Adapts an AdAdapter to BannerRequest, forwarding the unit id, preparation and loads.
 */
package pellevan.saykit.core

/** A MAX loader as the load controller asks it. Amazon's SDK is not part of this build, so no bid goes with the load. */
internal class MaxBannerRequest(private val adapter: AdAdapter) : BannerRequest {
    override val adUnitId: String get() = adapter.getAdUnitId()

    override suspend fun prepare() = adapter.initIfNeeded()

    /**
     * The banner slot is ignored, and tracking becomes the loader's custom data.
     */
    override suspend fun load(floor: Float?, banner: AmazonBannerSlot?, tracking: String?): LoadResult =
        adapter.loadAd(floor, null, tracking)
}
