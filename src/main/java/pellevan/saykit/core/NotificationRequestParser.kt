/*
 * Turns the game's JSON request into a Notification, checking the required fields and filling
 * defaults. requestCode and time are not read here; NotificationScheduler sets them.
 */
package pellevan.saykit.core

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import pellevan.saykit.feature.notification.model.Notification

/**
 * Reads the game's notification request, e.g.
 * {"id":"energy","title":"Energy is full","body":"Come back","mode":2,"trigger":{"type":"interval","interval":3600}}.
 * "id" and "trigger" are required; "subtitle", "mode" (1 Default, 2 Always) and "dismissable"
 * (true) are optional.
 */
class NotificationRequestParser(private val triggerConverter: NotificationTriggerConverter) {

    /**
     * Throws IllegalArgumentException (or Gson's exceptions for malformed JSON) when the request
     * cannot be scheduled.
     */
    fun parse(requestJson: String): Notification {
        // A top-level value that is not an object throws IllegalStateException.
        val json = JsonParser.parseString(requestJson).asJsonObject
        // A JSON null counts as absent, so "title":null gives null rather than throwing in
        // asString.
        fun field(name: String): JsonElement? = json.get(name)?.takeUnless { it.isJsonNull }
        // An empty or blank id, like " ", is rejected.
        val id = field("id")?.asString?.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("A notification request needs an id")
        // A trigger that is a string or an array is rejected.
        val trigger = field("trigger")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: throw IllegalArgumentException("Notification $id needs a trigger")
        // A mode that matches no NotificationMode value, such as 5, falls back to Default below.
        val mode = field("mode")?.asInt
        return Notification(
            id = id,
            title = field("title")?.asString,
            body = field("body")?.asString,
            subtitle = field("subtitle")?.asString,
            trigger = triggerConverter.fromJson(trigger),
            mode = NotificationMode.values().firstOrNull { it.value == mode } ?: NotificationMode.Default,
            isDismissable = field("dismissable")?.asBoolean ?: true,
        )
    }
}
