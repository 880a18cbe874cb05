/*
 * Lists the services the offerwall needs; OfferwallManagerImpl delegates every one of these
 * properties to the provider it is built with.
 */
package pellevan.saykit.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * What OfferwallManagerImpl takes from AdServicesProvider.
 */
interface OfferwallDependencies {
    val logger: Logger
    val context: Context
    val scope: CoroutineScope
    val activityRegistry: ActivityRegistryHolder
    val initializer: PeriodicUpdater
    val settings: ServerSettings
    val clock: Clock
}
