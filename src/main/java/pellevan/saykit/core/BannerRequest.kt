/*
 * A contract the load controller drives: prepare once, then any number of loads, each answering a
 * LoadResult.
 */
package pellevan.saykit.core

/**
 * One banner ad unit as the load controller asks it: prepared once, then loaded at a floor (CPM),
 * with Amazon's slot when there is one and the custom data the request carries.
 */
interface BannerRequest {
    val adUnitId: String

    suspend fun prepare()

    suspend fun load(floor: Float?, banner: AmazonBannerSlot?, tracking: String?): LoadResult
}
