/*
 * Reads all old rows, keeps those with a body, and inserts them in one call before closing and
 * removing the old database.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.analytics.database.EventEntity

/**
 * Moves every event of the old database into the analytics database, oldest first, then closes
 * and deletes the old file. Old rows carry no time, so they get the time of the move.
 */
internal suspend fun AnalyticsDatabaseMigrator.migrateDatabase(dbName: String) {
    // One timestamp, read once, is used for every moved row.
    val created = currentDuration.value.inWholeMilliseconds
    // A negative limit reads every row; rows come newest first.
    val oldEvents = oldAnalyticsDatabase.eventsDao().getAllEvents(-1)
    val events = ArrayList<EventEntity>()
    for (old in oldEvents.asReversed()) {
        // A row without a body has nothing to send.
        val body = old.body ?: continue
        events.add(EventEntity(0, body, created))
    }
    // The insert comes before the close and delete, so if it throws the old file stays in place.
    insertEvents(events)
    logger.debug("[AnalyticsDatabaseMigrator][migrateDatabase] moved ${events.size} events")
    oldAnalyticsDatabase.close()
    context.deleteDatabase(dbName)
}
