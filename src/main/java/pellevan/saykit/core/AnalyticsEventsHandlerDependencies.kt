/*
 * Everything the handler reaches through deps: its scope, batch and interval settings, stored
 * events, the foreground flag, sender and migrator.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

interface AnalyticsEventsHandlerDependencies {
    val logger: Logger
    val processScope: CoroutineScope
    val analyticsConfig: AnalyticsConfig
    val analyticsStorage: AnalyticsStorage
    val appState: AppStateHolder
    val analyticsEventsSender: AnalyticsEventsSender
    val analyticsDatabaseMigrator: AnalyticsDatabaseMigrator
}
