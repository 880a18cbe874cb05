/*
 * Three getters hand over the scope to launch in, the event logger and the logger.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

/**
 * What the sound manager works with: the SDK's scope, the events and the log.
 */
interface ScopedServiceAccess {
    fun getScope(): CoroutineScope

    fun getEventSender(): EventLogger

    fun getLogger(): Logger
}
