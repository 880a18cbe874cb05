/*
 * Gathers every service the integrity report uses into one interface that an implementer supplies
 * whole. The state holder is obtained through a function rather than held as a property.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import pellevan.shared.manager.Base64Manager

/**
 * What the integrity report reads: the config's switch, the ids it hashes, the token source, the
 * network and where it reports.
 */
internal interface IntegrityDependencies {
    val configManager: RemoteConfigManager
    val coroutineScope: CoroutineScope
    val appIdentity: Identity
    val deviceIdentity: Identity
    val installIdentity: Identity
    val base64Manager: Base64Manager
    val integrityTokenProvider: TokenRequester
    val logger: Logger
    val coroutineContexts: ConfigProvider
    val eventTracker: EventLogger
    val networkMonitor: NetworkMonitor

    fun integrityStateHolder(): IntegrityStateHolder
}
