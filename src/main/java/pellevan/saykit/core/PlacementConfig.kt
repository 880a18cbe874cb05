/*
 * Maps each ad placement name to its skip settings.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * Skip settings per ad placement; a placement the config does not list gets the default ones.
 */
internal data class PlacementConfig(
    @SerializedName("places")
    val places: Map<String, PlacementSkipSettings> = emptyMap(),
    @SerializedName("default")
    val default: PlacementSkipSettings = PlacementSkipSettings(),
) {
    /**
     * A null place, or a name missing from places, yields default; only an exact name match finds
     * an entry.
     */
    operator fun get(place: String?): PlacementSkipSettings = places[place] ?: default
}
