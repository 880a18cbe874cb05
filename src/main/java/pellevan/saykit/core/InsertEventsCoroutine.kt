package pellevan.saykit.core

/**
 * The whole batch is written in one insertAll call on the events DAO.
 */
internal suspend fun AnalyticsDatabaseMigrator.insertEvents(events: ArrayList<OutputEvent>) {
    analyticsDatabase.eventsDao().insertAll(events)
}
