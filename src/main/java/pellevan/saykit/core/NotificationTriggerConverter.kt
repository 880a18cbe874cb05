/*
 * Converts triggers to and from JSON. Gson writes the trigger's own fields and toJson adds a type
 * discriminator; fromJson reads that discriminator back to choose which subclass to build. Both
 * directions take the discriminator strings from IntervalType, so they must agree on them.
 */
package pellevan.saykit.core

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Trigger to and from JSON: an object with "type" ("interval" or "calendar", IntervalType's
 * values) and the trigger's fields. The same shape is stored in the database and sent by the game.
 */
class NotificationTriggerConverter {
    private val gson = Gson()

    fun toJson(trigger: NotificationTrigger): String {
        val json = gson.toJsonTree(trigger).asJsonObject
        // Anything that is not an IntervalTrigger is labelled calendar.
        val type = if (trigger is IntervalTrigger) IntervalType.TimeInterval else IntervalType.Calendar
        json.addProperty("type", type.value)
        return json.toString()
    }

    fun fromJson(json: String): NotificationTrigger = fromJson(JsonParser.parseString(json).asJsonObject)

    /**
     * Throws IllegalArgumentException for an unknown type or an interval trigger without its
     * interval; calendar fields are checked when the trigger is matched.
     */
    fun fromJson(json: JsonObject): NotificationTrigger {
        // A field that is absent or set to JSON null counts as missing, so repeats falls back to
        // false and calendar fields fall back to null.
        fun field(name: String): JsonElement? = json.get(name)?.takeUnless { it.isJsonNull }
        val repeats = field("repeats")?.asBoolean ?: false
        val type = field("type")?.asString
        // Example: {"type":"interval","interval":60} builds a non-repeating IntervalTrigger of 60.
        // A missing type gives null and lands in the error branch.
        return when (IntervalType.values().firstOrNull { it.value == type }) {
            IntervalType.TimeInterval -> IntervalTrigger(
                field("interval")?.asDouble ?: throw IllegalArgumentException("An interval trigger needs its interval"),
                repeats,
            )
            IntervalType.Calendar -> CalendarTrigger(
                field("year")?.asInt, field("month")?.asInt, field("day")?.asInt, field("hour")?.asInt,
                field("minute")?.asInt, field("second")?.asInt, field("weekday")?.asInt, repeats,
            )
            null -> throw IllegalArgumentException("Unknown trigger type: $type")
        }
    }
}
