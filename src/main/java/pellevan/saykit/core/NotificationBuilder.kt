/*
 * Turns a stored Notification into a system notification on the SDK channel, with the app's launch
 * screen as its tap target.
 */
package pellevan.saykit.core

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import pellevan.saykit.R
import pellevan.saykit.feature.notification.model.Notification

/**
 * Builds what the notification manager shows for a stored notification; tapping it opens the app.
 */
class NotificationBuilder(private val deps: AdServicesProvider) {
    private val channels = NotificationChannelManager(deps)

    fun build(notification: Notification): android.app.Notification {
        val context = deps.context.value
        // This is null when the app has no launch intent, and then tapping the notification opens
        // nothing.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            // The notification's request code keeps one PendingIntent per notification, and
            // FLAG_UPDATE_CURRENT refreshes an existing one.
            PendingIntent.getActivity(context, notification.requestCode, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // channelId creates the channel first when it is missing.
        return NotificationCompat.Builder(context, channels.channelId())
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setSubText(notification.subtitle)
            .setContentIntent(open)
            // a dismissable one goes away when tapped or swiped; the other stays until removed by id
            .setAutoCancel(notification.isDismissable)
            .setOngoing(!notification.isDismissable)
            .setWhen(notification.time)
            .build()
    }
}
