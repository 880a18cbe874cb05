/*
 * Declares the notification database and its single DAO; NotificationDatabase_Impl supplies the
 * concrete parts.
 */
package pellevan.saykit.feature.notification.db

import androidx.room.RoomDatabase

/**
 * Room database of the scheduled local notifications, in its own file "SayKitNotifications".
 */
abstract class NotificationDatabase : RoomDatabase() {

    abstract fun notificationDao(): NotificationDao

    /**
     * When the table is renamed, the literals in those classes must change with this value.
     */
    companion object {
        /**
         * NotificationDatabase_Impl and NotificationDatabaseOpenDelegate repeat this name as a
         * literal.
         */
        const val TABLE_NOTIFICATIONS = "notifications"
    }
}
