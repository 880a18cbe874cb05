/*
 * Adapts an AdMob ResponseInfo to AdInfo for one banner. Revenue starts as the constructor's paid
 * value and is replaced by reportRevenue. Until then getRevenue gives 0.0 while
 * getRevenueValueAtPaid gives null. toJsonObject builds the event payload from these values plus
 * the banner's floor data.
 */
package pellevan.saykit.core

import com.google.android.gms.ads.ResponseInfo
import com.google.gson.JsonObject

/**
 * An AdMob banner's ad: the network that filled it (from its response), its unit and size, and the
 * revenue once its impression is paid (AdMob tells none before).
 */
internal class AdmobAdData(
    private val info: ResponseInfo,
    private val layout: BannerLayout,
    private val adUnitId: String,
    private var paid: Double?,
) : AdInfo {
    private var precision: String? = null

    fun reportRevenue(revenue: Double, precision: String) {
        paid = revenue
        this.precision = precision
    }

    /**
     * Falls back to "AdMob" when the response records no loaded adapter.
     */
    override fun getNetworkName(): String = info.loadedAdapterResponseInfo?.adSourceName ?: "AdMob"
    override fun getNetwork(): MediationType = MediationType.Admob
    override fun getAdUnitId(): String = adUnitId
    override fun getNetworkPlacement(): String? = info.responseId
    override fun getCreativeId(): String? = null
    override fun getRevenue(): Double = paid ?: 0.0
    override fun getRevenueValueAtPaid(): Double? = paid
    /**
     * Counts as precise only when precision is exactly "exact"; for example, 0.002 reported as
     * "estimated" gives null here.
     */
    override fun getPreciseRevenue(): Double? = paid.takeIf { precision == "exact" }

    override fun toJsonObject(data: BannerAdData): JsonObject = data.applyTo(JsonObject().apply {
        addProperty("ad_unit_id", adUnitId)
        addProperty("network", networkName)
        addProperty("mt", network.code)
        addProperty("layout", layout.name)
        // Optional keys are added only when set, so an unpaid banner's JSON carries no revenue or
        // precision.
        paid?.let { addProperty("revenue", it) }
        precision?.let { addProperty("precision", it) }
        data.floor?.let { addProperty("floor", it) }
        data.floorIndex?.let { addProperty("floor_index", it) }
        data.bannerFloorCoef?.let { addProperty("floor_coef", it) }
        addProperty("unit_type", data.adUnit.getKey())
    })
}
