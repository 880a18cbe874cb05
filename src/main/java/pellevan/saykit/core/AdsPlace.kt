package pellevan.saykit.core

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * An ad place of the remote config ("ads_places"): the game's placement name, the ads group whose
 * delays apply to it and its status ("always", "off" or "skip"; any other gives null).
 */
internal data class AdsPlace(
    @SerializedName("place")
    val placement: String,
    @SerializedName("group")
    val group: String?,
    @SerializedName("status")
    @JsonAdapter(ConsentModeAdapter::class)
    val status: AdsPlaceStatus?,
) {
    /** The ads group the ads screen lists the place under (its path page). */
    fun path(): String? = group
}
