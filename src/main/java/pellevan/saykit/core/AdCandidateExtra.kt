/*
 * Holds one ad candidate's price, network, mediation and ad type details, read and written by Gson
 * under the short keys in each @SerializedName; floor, floor coefficient, adjusted and iir prices
 * may be absent.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

internal data class AdCandidateExtra(
    @SerializedName("cpm")        val cpm: Long,
    @SerializedName("n") val networkName: String,
    @SerializedName("type")         val type: String,
    @SerializedName("mt")           val mediationType: Int,
    @SerializedName("f")            val floor: Float? = null,
    @SerializedName("cf")           val floorCoefficient: Float? = null,
    @SerializedName("ad_type")      val adType: Int,
    @SerializedName("adj_cpm")      val adjustCpm: Long? = null,
    @SerializedName("iir_cpm")      val iirCpm: Long?    = null,
)
