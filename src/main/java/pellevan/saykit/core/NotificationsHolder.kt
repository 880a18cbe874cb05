/*
 * Thin layer over the notification DAO held in the shared dependencies. save and remove write a
 * debug line before calling the DAO, and reads go straight to the DAO.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.notification.model.Notification

/**
 * The stored notifications ("NotificationStorage" in the logs); removeAll() is in
 * RemoveAllNotificationsAction.kt.
 */
internal class NotificationsHolder(val dependencies: NotificationServices) {

    suspend fun save(notification: Notification) {
        LogHelper.logDebug(dependencies.logger, "NotificationStorage", "save", notification.id)
        dependencies.notificationDao.insert(notification)
    }

    /**
     * Returns null when no row has this id; requestCodeFor uses that to tell a new notification
     * from a replaced one.
     */
    suspend fun get(id: String): Notification? = dependencies.notificationDao.get(id)

    /** Ordered by fire time. */
    suspend fun getAll(): List<Notification> = dependencies.notificationDao.getAll()

    /** A new notification gets the next free alarm request code; a replaced one keeps its own. */
    suspend fun requestCodeFor(id: String): Int =
        get(id)?.requestCode ?: (dependencies.notificationDao.maxRequestCode() + 1)

    /** True when a row was deleted. */
    suspend fun remove(id: String): Boolean {
        LogHelper.logDebug(dependencies.logger, "NotificationStorage", "remove", id)
        // The DAO reports how many rows it deleted, so zero means no notification had this id.
        return dependencies.notificationDao.delete(id) > 0
    }
}
