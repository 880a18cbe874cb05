/*
 * The scopes, contexts and debug repository are properties; the logger, binder and ad settings
 * come through calls, adSettings giving a SessionTracker, the type AdsViewModel takes.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

/**
 * What DebugSessionStore (the debug menu's config binding) runs on; the hub (AdServicesProvider) is it.
 * configBinder puts a chosen config version in force (RemoteConfigManager), and adSettings is told
 * once it has (AdSettingsHolder).
 */
interface AppComponents {
    val workerScope: CoroutineScope
    val scope: CoroutineScope
    val coroutineContexts: CoroutineContexts
    val debugRepository: DebugRepository

    fun logger(): Logger

    fun configBinder(): ConfigBinder

    fun adSettings(): SessionTracker
}
