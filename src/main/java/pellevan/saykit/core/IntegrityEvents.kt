/*
 * Two EventLogger extensions that shape the integrity report's two events.
 */
package pellevan.saykit.core

import com.google.gson.JsonObject

/**
 * The integrity report's events: sk_integrity with the token and the request's details (h: the
 * request hash, e and m: the last error's class and message, a: the attempts), and
 * sk_integrity_failed for the first failed attempt.
 */
internal fun EventLogger.trackIntegrity(token: String, params: JsonObject) =
    track("sk_integrity", extra1 = token, extra2 = params.toString())

/**
 * The attempt goes into the first numeric param, extra1 gets the error's simple class name, and
 * extra2 gets its message, which may be null.
 */
internal fun EventLogger.trackAttemptFailed(attempt: Int, error: Throwable) =
    track("sk_integrity_failed", attempt.toLong(), extra1 = error.javaClass.simpleName, extra2 = error.message)
