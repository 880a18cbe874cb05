/*
 * Declares a single DAO, OldEventsDao, whose one query reads the requests rows; NAME identifies
 * the database.
 */
package pellevan.saykit.feature.analytics.database.old

import androidx.room.RoomDatabase

/**
 * The database that earlier versions kept their unsent events in. It is only read, to move its
 * events into the analytics database, and then deleted.
 */
abstract class OldAnalyticsDatabase : RoomDatabase() {

    abstract fun eventsDao(): OldEventsDao

    companion object {
        const val NAME = "SayKitEvents"
    }
}
