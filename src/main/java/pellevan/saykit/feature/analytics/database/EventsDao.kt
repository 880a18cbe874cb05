/*
 * Suspending access to the pending events table, so every call is made from a coroutine.
 */
package pellevan.saykit.feature.analytics.database

/**
 * The events table. "Latest" queries answer the newest rows first.
 */
interface EventsDao {
    suspend fun insert(event: EventEntity)

    suspend fun insertAll(events: List<EventEntity>)

    suspend fun getLatestEvents(limit: Int): List<EventEntity>

    /**
     * Like getLatestEvents, but rows whose ids are in excludedIds are skipped.
     */
    suspend fun getLatestEventsWithExclusions(limit: Int, excludedIds: List<Long>): List<EventEntity>

    /**
     * Returns ids only, newest first, skipping excludedIds, for callers that need no bodies.
     */
    suspend fun getLatestEventIds(limit: Int, excludedIds: List<Long>): List<Long>

    /**
     * Null when no row has that id.
     */
    suspend fun getEvent(id: Long): EventEntity?

    suspend fun delete(ids: List<Long>)
}
