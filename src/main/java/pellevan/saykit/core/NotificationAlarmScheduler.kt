/*
 * Scheduling goes through NotificationAlarmScheduleTask, which gets this scheduler and so its
 * services; cancel works directly on AlarmManager.
 */
package pellevan.saykit.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import pellevan.saykit.feature.notification.receiver.NotificationAlarmReceiver

/**
 * Sets and cancels the alarms that wake NotificationAlarmReceiver, one per request code.
 */
class NotificationAlarmScheduler(val services: Dependencies) {

    /**
     * Lists what the alarm work needs; NotificationScheduler passes its AdServicesProvider here.
     */
    interface Dependencies {
        val context: Context
        val alarmManager: AlarmManager
        val logger: Logger
        val errorReporter: ErrorReporter
        val eventLogger: EventLogger
    }

    suspend fun schedule(requestCode: Int, triggerAtMillis: Long): Result<Unit> =
        NotificationAlarmScheduleTask(this, requestCode, triggerAtMillis).schedule()

    /** Does nothing when no alarm is set for the code. */
    fun cancel(requestCode: Int) {
        val intent = Intent(services.context, NotificationAlarmReceiver::class.java)
        // FLAG_NO_CREATE gives null when no matching PendingIntent exists, so none is created only
        // to be cancelled.
        val pending = PendingIntent.getBroadcast(
            services.context,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
        ) ?: return
        services.alarmManager.cancel(pending)
        // Cancelling the PendingIntent as well makes a later lookup with this code return null.
        pending.cancel()
    }
}
