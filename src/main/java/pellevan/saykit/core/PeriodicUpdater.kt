/*
 * Each call launches its own loop in the given scope, and that loop ends only when the scope is
 * cancelled.
 */
package pellevan.saykit.core

import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs an update again and again in the process scope, one period after the last one ended; a
 * failed update is logged and the next one runs as planned.
 */
class PeriodicUpdater(private val scope: CoroutineScope, private val logger: Logger) {
    fun startPeriodicUpdates(period: Duration = 30.minutes, update: suspend () -> Unit) {
        scope.launch {
            while (true) {
                // The wait comes first and counts from the end of the last run: with a 30-minute
                // period and 2-minute updates, runs start at 30, 62 and 94 minutes.
                delay(period)
                try {
                    update()
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation ends the loop instead of being logged as a
                    // failure.
                    throw e
                } catch (e: Exception) {
                    logger.errorWithThrowable("[PeriodicUpdater][update]", e)
                }
            }
        }
    }
}
