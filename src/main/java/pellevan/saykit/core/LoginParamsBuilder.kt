/*
 * Builds the sign-in JSON text with the uid first and every property as a string field.
 */
package pellevan.saykit.core

import com.google.gson.JsonObject

/**
 * The sign-in event's text: {"uid": ..., and each external id}.
 */
object LoginParamsBuilder {
    fun build(uid: String, properties: Map<String, String>): String = JsonObject().apply {
        addProperty("uid", uid)
        // A property named "uid" replaces the uid set above.
        properties.forEach { (key, value) -> addProperty(key, value) }
    }.toString()
}
