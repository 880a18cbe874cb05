/*
 * A suspending contract that returns the integrity token as a string.
 */
package pellevan.saykit.core

/**
 * Asks Play Integrity for a token bound to requestHash.
 */
interface TokenRequester {
    suspend fun requestToken(requestHash: String): String
}
