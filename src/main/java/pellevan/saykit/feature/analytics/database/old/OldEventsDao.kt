/*
 * A single read of the old requests rows, used before that database is deleted.
 */
package pellevan.saykit.feature.analytics.database.old

interface OldEventsDao {
    /** Newest first; a negative limit reads every row. */
    suspend fun getAllEvents(limit: Int): List<OldEventEntity>
}
