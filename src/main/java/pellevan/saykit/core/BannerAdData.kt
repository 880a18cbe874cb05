/*
 * Carries a banner request's details. context builds a new AdContext on each read. applyTo writes
 * the optional fields only when they are set, so an absent value leaves no key in the JSON.
 */
package pellevan.saykit.core

import com.google.gson.JsonObject
import kotlin.time.Duration

/**
 * What a banner event tells of the request beside the ad: the unit's tier, the floor it loaded at,
 * the bidding floors, whether it was shown on its own, and how long it took to show.
 */
internal data class BannerAdData(
    val adUnit: AdUnitType,
    val floor: Float?,
    val floorIndex: Int?,
    val bannerFloorCoef: Float?,
    val bidFloors: String?,
    val autoShow: Boolean,
    val timeToShow: Duration?,
) {
    val context: AdContext
        get() = AdContext(floor = floor, floorIndex = floorIndex, floorCoefficient = bannerFloorCoef, adUnitType = adUnit)

    /** Adds the banner's own values to the ad's JSON. */
    fun applyTo(json: JsonObject): JsonObject = json.apply {
        bidFloors?.let { addProperty("bid_floors", it) }
        // auto_show is always written, false included.
        addProperty("auto_show", autoShow)
        // The duration is written in whole milliseconds, e.g. 1.5 s gives 1500.
        timeToShow?.let { addProperty("time_to_show", it.inWholeMilliseconds) }
    }

    companion object {
        /** A standard unit's request with nothing more to tell. */
        @JvmStatic
        fun plain(): BannerAdData = BannerAdData(StandardAdUnit(), null, null, null, null, false, null)
    }
}
