/*
 * Serializes a fullscreen ad for the events.
 */
package pellevan.saykit.core

import com.google.gson.JsonObject

/** The ad as the events carry it: its unit, network, creative, revenue and place. */
fun FullscreenAdInfo.toJson(): JsonObject = JsonObject().apply {
    // Every key is written: Gson stores a null value as JSON null instead of leaving the key out,
    // unlike AdJsonMapper.
    addProperty("ad_unit_id", adUnitId)
    addProperty("network", networkName)
    addProperty("creative_id", creativeId)
    addProperty("revenue", payload)
    addProperty("placement", placement)
}
