/*
 * Supplies coroutine contexts, a logger and the notification data-access object to consumers.
 */
package pellevan.saykit.core;

import pellevan.saykit.feature.notification.db.NotificationDao;

public interface NotificationServices {
    CoroutineContexts getCoroutineContexts();

    Logger getLogger();

    NotificationDao getNotificationDao();
}
