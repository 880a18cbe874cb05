/*
 * Makes sure the SDK channel exists before a notification is built and hands its fixed id back.
 */
package pellevan.saykit.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/**
 * The channel the SDK posts its notifications on (Android 8+), named after the app.
 */
class NotificationChannelManager(private val deps: AdServicesProvider) {

    /** Creates the channel on first use and returns its id. */
    fun channelId(): String {
        // Below Android 8 there are no channels; the id is still returned and NotificationCompat
        // ignores it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = AppDependencies.notificationManager
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                // The channel is named with the app's label.
                val name = deps.context.value.applicationInfo.loadLabel(deps.context.value.packageManager)
                manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT))
            }
        }
        return CHANNEL_ID
    }

    companion object {
        const val CHANNEL_ID = "saykit_notifications"
    }
}
