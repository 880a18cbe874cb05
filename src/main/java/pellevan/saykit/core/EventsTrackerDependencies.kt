/*
 * EventsTracker implements this interface by delegating to the instance it is given, so these
 * members read as its own.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import pellevan.shared.platform.CurrentDuration

interface EventsTrackerDependencies {
    val logger: Logger
    val coroutineContexts: ConfigProvider
    val processScope: CoroutineScope
    val currentDuration: CurrentDuration
    val analyticsStorage: AnalyticsStorage
    val eventParamsBuilder: EventParamsBuilder
    val analytics: Analytics
}
