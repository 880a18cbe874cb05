/*
 * Maps each key of the raw init object to a MediationType by its code and pairs it with its
 * settings, keeping the map's order.
 */
package pellevan.saykit.core

import com.google.gson.JsonPrimitive

/**
 * Turns the config's mediation settings into typed mediations. The "init" object is keyed by
 * mediation code, e.g. {"1": {...}} for Max.
 */
internal object MediationParser {
    /**
     * The parsed mediations as one group in the config's order, or null when there are none or a
     * key is not a known mediation code.
     */
    fun parsedItems(settings: RcMediationSettings): List<List<RemoteConfigMediation>>? {
        val raw = settings.itemsRaw ?: return null
        return try {
            // For example, {"1":{…},"2":{…}} gives [[Max, Admob]]; an unknown code throws and ends
            // in the catch below.
            listOf(raw.map { (code, item) -> RemoteConfigMediation(MediationTypeAdapter.fromCode(JsonPrimitive(code)), item) })
        } catch (e: RuntimeException) {
            null
        }
    }
}
