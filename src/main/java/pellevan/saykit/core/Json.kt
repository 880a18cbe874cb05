package pellevan.saykit.core

import com.google.gson.JsonElement

/** A response body read as JSON. */
typealias Json = JsonElement

/** What FetchSource reads from a response: its JSON. */
typealias ResponsePayload = Json
