/*
 * Parses the text into a JSON tree, refuses anything but an object, then lets Gson map the tree
 * onto SessionConfig.
 */
package pellevan.saykit.core

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

/**
 * Reads a config's JSON text. Anything but a JSON object is refused, so a broken download never
 * replaces the config in force.
 */
internal class ConfigParser(private val dependencies: Dependencies) {
    interface Dependencies {
        val gson: Gson
    }

    /** Throws JsonParseException when the text is not a config. */
    fun parse(json: String): SessionConfig {
        // Malformed text already throws here as JsonSyntaxException, which is itself a
        // JsonParseException.
        val tree = JsonParser.parseString(json)
        // The message quotes only the first 40 characters of the text.
        if (!tree.isJsonObject) throw JsonParseException("a config is a JSON object, got: ${json.take(40)}")
        return dependencies.gson.fromJson(tree, SessionConfig::class.java)
    }
}
