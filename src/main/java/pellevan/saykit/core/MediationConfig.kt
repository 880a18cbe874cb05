package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * The config's "cfg" object: which mediation serves banners.
 */
data class MediationConfig(
    @SerializedName("banner_mediation")
    val bannerMediationType: MediationType? = null,
)
