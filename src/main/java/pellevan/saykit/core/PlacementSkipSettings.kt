package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * When an ad placement skips its ad: level and interval thresholds and the show probability in
 * percent. A null value leaves that rule out.
 */
internal data class PlacementSkipSettings(
    @SerializedName("probability")
    val probability: Int? = null,
    @SerializedName("skip_after_level_start")
    val skipAfterLevelStart: Int? = null,
    @SerializedName("skip_after_pref_safe_interval")
    val skipAfterPrefSafeIntervalSec: Int? = null,
    @SerializedName("skip_after_every_levels_scope")
    val skipAfterEveryLevelsScope: Int? = null,
    @SerializedName("skip_after_every_levels")
    val skipAfterEveryLevels: Int? = null,
    @SerializedName("skip_after_rw_levels")
    val skipAfterRwLevels: Int? = null,
)
