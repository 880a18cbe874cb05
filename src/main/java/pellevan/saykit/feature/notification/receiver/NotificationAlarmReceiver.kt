/*
 * Hands each alarm broadcast to the notification scheduler.
 */
package pellevan.saykit.feature.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import pellevan.saykit.core.AppDependencies

/**
 * Woken by a notification alarm: posts the notifications that are due and sets the next alarm of
 * the repeating ones. The broadcast is held open until that is done.
 */
class NotificationAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast pending after onReceive returns. result.finish releases it
        // when the onAlarm job completes, whether the job ends normally, fails or is cancelled.
        val result = goAsync()
        AppDependencies.notificationScheduler.value.onAlarm().invokeOnCompletion { result.finish() }
    }
}
