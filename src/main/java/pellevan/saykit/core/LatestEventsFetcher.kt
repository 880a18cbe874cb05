/*
 * Loads up to limit of the latest analytics events from the DAO. On any failure it calls
 * throwIfCancel, logs the limit and the excluded count, and returns the storage fallback for the
 * same arguments.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.analytics.database.EventEntity
import pellevan.saykit.feature.analytics.database.EventsDao
import pellevan.shared.util.throwIfCancel

internal class LatestEventsFetcher(
    val storage: AnalyticsStorage,
    val excludedIds: List<Long>,
    val limit: Int,
) {
    suspend fun fetch(): List<EventEntity> {
        return try {
            val eventsDao: EventsDao = storage.eventsDao
            // An empty excludedIds list takes the plain query, so no exclusion list is passed.
            if (excludedIds.isEmpty()) {
                eventsDao.getLatestEvents(limit)
            } else {
                eventsDao.getLatestEventsWithExclusions(limit, excludedIds)
            }
        } catch (e: Throwable) {
            throwIfCancel(e)
            val message =
                "[AnalyticsStorage][getLatestEvents] Can't fetch events batch. Count=$limit" + ", ExcludedIdsCount=${excludedIds.size}"
            storage.logError(message, e)
            storage.fetchFallback(limit, excludedIds)
        }
    }
}
