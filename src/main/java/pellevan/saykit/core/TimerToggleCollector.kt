/*
 * Collects Boolean toggles for AnalyticsEventsHandler. True starts its timer. False logs, cancels
 * the current timer job, and sets it to null.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

class TimerToggleCollector(private val handler: AnalyticsEventsHandler) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            handler.startTimer()
            return
        }

        val deps = handler.deps
        deps.logger.debug("[AnalyticsEventsHandler][stopTimer]")
        handler.timerJob?.cancel()
        handler.timerJob = null
    }
}
