/*
 * Config entry read by Gson. Both fields default to zero, and mode() maps the code through
 * OfflineAdMode, so zero gives Disabled.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * The config's offline-ad settings: the offline mode's code and how many creatives to keep.
 */
internal class OfflineAdConfig(
    @SerializedName("mode")
    val modeCode: Int = 0,
    @SerializedName("limit")
    private val maxPreviews: Int = 0,
) {
    fun limit(): Int = maxPreviews

    fun mode(): OfflineAdMode = OfflineAdMode.of(modeCode)
}
