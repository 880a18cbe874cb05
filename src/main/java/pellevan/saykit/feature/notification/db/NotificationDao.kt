/*
 * Stores the scheduled local notifications, one row per id that the game gave; the suspend calls
 * must run in a coroutine.
 */
package pellevan.saykit.feature.notification.db

import pellevan.saykit.feature.notification.model.Notification

/**
 * Rows are addressed by the notification id the game gave.
 */
interface NotificationDao {
    /** Replaces a row with the same id. */
    suspend fun insert(notification: Notification)

    /**
     * Null when no row has the id.
     */
    suspend fun get(id: String): Notification?

    suspend fun getAll(): List<Notification>

    /** The highest alarm request code in use, 0 for an empty table. */
    suspend fun maxRequestCode(): Int

    /** Returns the number of rows deleted. */
    suspend fun delete(id: String): Int

    /** Returns the number of rows deleted. */
    suspend fun deleteAll(): Int
}
