package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * Settings for one ad network in some mediations and placements: its revenue is scaled by
 * coefficient when one is set.
 */
data class NetworkSettings(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("networks")
    val networks: List<MediationType> = emptyList(),
    @SerializedName("placements")
    val placements: List<String> = emptyList(),
    @SerializedName("coefficient")
    val coefficient: Float? = null,
)
