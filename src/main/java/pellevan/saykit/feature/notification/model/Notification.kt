package pellevan.saykit.feature.notification.model

import pellevan.saykit.core.NotificationMode
import pellevan.saykit.core.NotificationTrigger

/**
 * One local notification the game asked for, as stored: what it shows, when it fires next and
 * the alarm (request code) that wakes the app for it.
 */
data class Notification(
    val id: String,
    val title: String?,
    val body: String?,
    val subtitle: String?,
    val trigger: NotificationTrigger,
    val mode: NotificationMode = NotificationMode.Default,
    /** Cleared when tapped and by removeAllDeliveredNotifications; otherwise it stays until removed by its id. */
    val isDismissable: Boolean = true,
    /** Fired and not repeating: kept only until its delivered notification is removed. */
    val isDisabled: Boolean = false,
    val requestCode: Int = 0,
    /** Next fire time, ms since the epoch. */
    val time: Long = 0,
)
