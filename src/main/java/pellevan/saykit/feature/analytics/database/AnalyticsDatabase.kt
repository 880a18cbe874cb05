/*
 * Room database whose single DAO reads and writes the table of pending events, named by
 * TABLE_EVENTS.
 */
package pellevan.saykit.feature.analytics.database

import androidx.room.RoomDatabase

/**
 * Room database of the events waiting to be sent.
 */
abstract class AnalyticsDatabase : RoomDatabase() {

    abstract fun eventsDao(): EventsDao

    companion object {
        const val NAME = "SayKitAnalytics"
        const val TABLE_EVENTS = "EVENTS"
    }
}
