/*
 * Parses once per call and keeps no state.
 */
package pellevan.saypromo.common

import org.json.JSONObject

/**
 * Reads the params a creative passes as a JSON object into a map of their text values; a JSON
 * null stays null. Blank or broken JSON gives an empty map.
 */
class JsParamsParser {
    fun parse(json: String?): Map<String, String?> {
        if (json.isNullOrBlank()) return emptyMap()
        val obj = runCatching { JSONObject(json) }.getOrNull() ?: return emptyMap()
        // Each value becomes text through toString, so numbers and nested objects become their
        // JSON text. For example, {"a":1,"b":null} gives a → "1" and b → null.
        return obj.keys().asSequence().associateWith { key -> if (obj.isNull(key)) null else obj.get(key).toString() }
    }
}
