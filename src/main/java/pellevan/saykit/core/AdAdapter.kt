/*
 * Interface for loading banner ads of one ad unit id, each load returning a LoadResult.
 */
package pellevan.saykit.core

/**
 * A MAX banner loader of one ad unit: initIfNeeded before the first load; loadAd asks at a floor
 * (CPM), with Amazon's bid when there is one and the custom data the request carries.
 */
interface AdAdapter {
    fun getAdUnitId(): String

    suspend fun initIfNeeded()

    /**
     * floor, extras and customData may each be null.
     */
    suspend fun loadAd(floor: Float?, extras: AmazonBid?, customData: String?): LoadResult
}
