package pellevan.saykit.core

import java.util.UUID

/**
 * The id of this app session: one per process, made when first read.
 */
class SessionIdHolder : SessionTracker {
    val sessionId: String = UUID.randomUUID().toString()
}
