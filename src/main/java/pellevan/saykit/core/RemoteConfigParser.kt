/*
 * Both entry points funnel into toJson. The only difference is whether pairs with null values are
 * filtered out first.
 */
package pellevan.saykit.core

import com.google.gson.JsonObject

/**
 * Writes the metadata of the config events: the given values as one JSON object.
 */
internal object RemoteConfigParser {
    /** Values that are null are left out, e.g. {"int_fetch":["a"]} when only one rate is given. */
    fun metadataOf(vararg values: Pair<String, Any?>): String = toJson(values.filter { it.second != null })

    /** Every state is written, a null one as null, so the event shows both sides. */
    fun stateMetadataOf(vararg states: Pair<String, Any?>): String = toJson(states.toList())

    private fun toJson(values: List<Pair<String, Any?>>): String {
        val gson = AppDependencies.gson.value
        val json = JsonObject()
        values.forEach { (key, value) -> json.add(key, gson.toJsonTree(value)) }
        // Each value becomes a tree through the shared Gson, then a copy with serializeNulls
        // prints the result. Without serializeNulls, stateMetadataOf("a" to true, "b" to null)
        // would lose "b".
        return gson.newBuilder().serializeNulls().create().toJson(json)
    }
}
