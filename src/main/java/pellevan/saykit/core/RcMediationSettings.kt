/*
 * Gson-mapped mediation settings, with items under the JSON key init and configuration under cfg,
 * both optional.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

data class RcMediationSettings(
    @SerializedName(value = "init")
    val itemsRaw: Map<String, MediationItem>? = null,
    @SerializedName(value = "cfg") val config: MediationConfig? = null
)
