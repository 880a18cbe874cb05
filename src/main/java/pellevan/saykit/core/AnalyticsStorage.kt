/*
 * Wraps the events DAO; its dependencies come by delegation, so logger and analyticsDatabase read
 * as its own members, and fetchFallback reads ids, then rows one at a time.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.analytics.database.EventEntity
import pellevan.saykit.feature.analytics.database.EventsDao
import pellevan.shared.util.throwIfCancel

/**
 * The events waiting to be sent, kept in the analytics database.
 */
class AnalyticsStorage(dependencies: AnalyticsStorageDependencies) : AnalyticsStorageDependencies by dependencies {
    val eventsDao: EventsDao get() = analyticsDatabase.eventsDao()

    suspend fun add(event: EventEntity) {
        eventsDao.insert(event)
    }

    /**
     * Up to limit of the newest events whose ids are not in excludedIds.
     */
    suspend fun getLatestEvents(limit: Int, excludedIds: List<Long>): List<EventEntity> =
        LatestEventsFetcher(this, excludedIds, limit).fetch()

    /**
     * Reads the batch row by row, so that one row that cannot be read (e.g. too big for the
     * cursor) is dropped and the rest still go out.
     */
    suspend fun fetchFallback(limit: Int, excludedIds: List<Long>): List<EventEntity> {
        val ids = try {
            eventsDao.getLatestEventIds(limit, excludedIds)
        } catch (e: Throwable) {
            throwIfCancel(e)
            logError("[AnalyticsStorage][fetchFallback] Can't read event ids", e)
            // No ids means no rows to read, so the batch is empty and the handler ends its round.
            return emptyList()
        }
        return ids.mapNotNull { id ->
            try {
                eventsDao.getEvent(id)
            } catch (e: Throwable) {
                throwIfCancel(e)
                logError("[AnalyticsStorage][fetchFallback] Dropping unreadable event id=$id", e)
                // Deleting the unreadable row keeps it out of later fetches; of ids 7, 8 and 9
                // with 8 failing, 7 and 9 are returned and 8 is gone.
                eventsDao.delete(listOf(id))
                null
            }
        }
    }

    suspend fun delete(ids: List<Long>) {
        // An empty list skips the DAO, so no delete runs for nothing.
        if (ids.isNotEmpty()) eventsDao.delete(ids)
    }

    fun logError(message: String, e: Throwable) {
        logger.errorWithThrowable(message, e)
    }
}
