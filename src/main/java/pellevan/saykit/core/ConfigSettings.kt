package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * Settings of a live update's config: the request kinds that are not to be sent any more.
 */
data class ConfigSettings(
    @SerializedName("disabled_kinds")
    val disabledKinds: List<String>? = null,
)
