/*
 * start runs once per instance: in the process scope it moves the old events in, then hands each
 * foreground change to TimerToggleCollector. With batchSize 50 and 120 stored events, one round of
 * sendStoredEvents sends 50, 50 and 20, then finds nothing and ends.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pellevan.saykit.feature.analytics.database.EventEntity

/**
 * Uploads the stored events in batches: started at init, it first moves the old database's
 * events in, then sends a round of batches every sendInterval while the app is in the foreground.
 * A sent batch is deleted; a failed one stays for the next round.
 */
class AnalyticsEventsHandler(val deps: AnalyticsEventsHandlerDependencies) {
    var timerJob: Job? = null

    // Cleared when the server answers that sending is switched off.
    @Volatile
    private var enabled = true

    /**
     * Read and set under start's lock, so a second start launches no second migration or
     * collector.
     */
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        started = true
        deps.processScope.launch {
            // Runs before collection begins, so a timer started from the foreground flag sends
            // only after the old events are moved in.
            deps.analyticsDatabaseMigrator.migrateIfNeeded()
            deps.appState.isForeground.collect(TimerToggleCollector(this@AnalyticsEventsHandler))
        }
    }

    fun startTimer() {
        if (!enabled) return
        LogHelper.logDebug(deps.logger, "AnalyticsEventsHandler", "startTimer", null)
        // Cancels the old loop so repeated calls do not stack loops.
        timerJob?.cancel()
        timerJob = deps.processScope.launch {
            while (enabled) {
                try {
                    sendStoredEvents()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // e.g. the database could not be read; the next round tries again
                    deps.logger.errorWithThrowable("[AnalyticsEventsHandler][send]", e)
                }
                // The wait follows every round, a failed one too, so sending is retried no sooner
                // than sendInterval, 1 second by default.
                delay(deps.analyticsConfig.sendInterval)
            }
        }
    }

    /**
     * Sends batches until none is left or one fails. Ids sent in this round are excluded from the
     * next fetch, so a batch whose delete failed is not sent twice in a round.
     */
    suspend fun sendStoredEvents() {
        val sentIds = ArrayList<Long>()
        while (enabled) {
            val events = deps.analyticsStorage.getLatestEvents(deps.analyticsConfig.batchSize, sentIds)
            if (events.isEmpty()) return
            // The newest events are fetched first; within a batch they go out in the order tracked
            // (by time, and by id within the same millisecond).
            val batch = events.asReversed().sortedWith(EventEntityComparator() as Comparator<EventEntity>)
            val ids = batch.map { it.id }
            val data = batch.joinToString("\n") { String(it.body, Charsets.UTF_8) }
            when (val result = deps.analyticsEventsSender.sendEvents(EventBatch(ids, data))) {
                SendResult.Success -> {
                    sentIds.addAll(ids)
                    // If this delete throws, the round ends in startTimer's catch and the
                    // still-stored rows go out in a later round.
                    deps.analyticsStorage.delete(ids)
                }
                SendResult.Forbidden -> {
                    deps.logger.warn("[AnalyticsEventsHandler][send] sending is switched off by the server")
                    // The loop condition then ends this round, and the timer loop after its next
                    // wait; nothing here sets enabled back.
                    enabled = false
                }
                is SendResult.Error -> return
            }
        }
    }
}
