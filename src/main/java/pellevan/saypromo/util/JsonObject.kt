package pellevan.saypromo.util

import com.google.gson.JsonObject
import pellevan.shared.util.trimOrNullIfBlank

/** The text value under key, or null when absent, null or blank. */
fun JsonObject.optString(key: String): String? =
    get(key)?.takeUnless { it.isJsonNull }?.asString?.trimOrNullIfBlank()

/** The value under key as JSON text, e.g. {"a":1}; null when absent or null. */
fun JsonObject.optRawJsonString(key: String): String? =
    get(key)?.takeUnless { it.isJsonNull }?.toString()
