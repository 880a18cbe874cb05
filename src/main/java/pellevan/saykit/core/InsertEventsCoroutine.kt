/*
 * Inserts all the given events in a single insertAll call on the analytics database's events DAO.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.analytics.database.EventEntity

internal suspend fun AnalyticsDatabaseMigrator.insertEvents(events: ArrayList<EventEntity>) {
    analyticsDatabase.eventsDao().insertAll(events)
}
