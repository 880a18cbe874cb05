/*
 * Data holder serialized whole through JsonUtils. Either field may be null, and each call to
 * toJsonString builds a fresh string.
 */
package pellevan.saykit.core

/** The placement-control flag and placement config as the sk_ad_placement_config event reports them. */
internal data class ControlEnabledAndPlacementConfig(
    val controlEnabled: Int?,
    val placementConfig: PlacementConfig?,
) {
    fun toJsonString(): String = JsonUtils.toJsonString(this, ControlEnabledAndPlacementConfig::class.java)
}
