package pellevan.saykit.core

/**
 * Logs, then deletes all stored notifications; true only when deleteAll reports rows removed.
 */
internal suspend fun NotificationsHolder.removeAll(): Boolean {
    LogHelper.logDebug(dependencies.logger, "NotificationStorage", "removeAll", null)
    return dependencies.notificationDao.deleteAll() > 0
}
