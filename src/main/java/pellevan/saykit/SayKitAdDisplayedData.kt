/*
 * Carries one displayed-ad impression and turns it into a flat JSON object string through Gson.
 */
package pellevan.saykit

import com.google.gson.JsonObject

/**
 * An ad impression as published to collectors. revenue is the paid revenue when known, otherwise
 * the ad's default revenue.
 */
data class SayKitAdDisplayedData(
    val adUnitId: String,
    val revenue: Double,
    val networkName: String,
    val creativeId: String?,
) {
    // A null creativeId is written as a JSON null, keeping the key.
    fun toJson(): String {
        val json = JsonObject()
        json.addProperty("adUnitId", adUnitId)
        // Written as a JSON number, so a revenue of 0.05 appears unquoted as 0.05.
        json.addProperty("revenue", revenue)
        json.addProperty("networkName", networkName)
        json.addProperty("creativeId", creativeId)
        // Keys appear in the order of the addProperty calls.
        return json.toString()
    }
}
