/*
 * Success and Forbidden are single objects, compared by identity; only Error carries a payload,
 * its throwable.
 */
package pellevan.saykit.core

/**
 * How the server took a batch: stored, refused because sending is switched off, or not at all.
 */
sealed class SendResult {
    object Success : SendResult()

    object Forbidden : SendResult()

    class Error(val error: Throwable) : SendResult()
}
