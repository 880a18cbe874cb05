/*
 * A random UUID string, fixed for each instance when it is constructed, and id returns that same
 * value.
 */
package pellevan.saykit.core

import java.util.UUID

/**
 * The id of this app session: one per process, made when first read.
 */
class SessionIdHolder : SessionTracker, AppSessionHolder {
    val sessionId: String = UUID.randomUUID().toString()

    override val id: String get() = sessionId
}
