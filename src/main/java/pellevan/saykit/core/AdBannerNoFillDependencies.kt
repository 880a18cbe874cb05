/*
 * Supplies the banner no-fill tracker with a logger, a coroutine scope, a clock and an event
 * logger.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import pellevan.shared.platform.CurrentDuration

interface AdBannerNoFillDependencies {
    val logger: Logger
    val scope: CoroutineScope
    val currentDuration: CurrentDuration
    val eventLogger: EventLogger
}
