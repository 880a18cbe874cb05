/*
 * Schedules a wake-up alarm that fires NotificationAlarmReceiver at a given wall-clock time, keyed
 * by request code. Any failure is logged, reported and tracked as an event, and it is still
 * returned inside the Result.
 */
package pellevan.saykit.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import java.util.concurrent.CancellationException
import pellevan.saykit.feature.notification.receiver.NotificationAlarmReceiver

internal class NotificationAlarmScheduleTask(
    private val host: NotificationAlarmScheduler,
    private val requestCode: Int,
    private val triggerAtMillis: Long,
) {
    suspend fun schedule(): Result<Unit> {
        return runCatching {
            val intent = Intent(host.services.context, NotificationAlarmReceiver::class.java)
            // The same request code resolves to the same PendingIntent, and FLAG_UPDATE_CURRENT
            // refreshes it instead of creating a duplicate.
            val pending = PendingIntent.getBroadcast(
                host.services.context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Clears any alarm already set for this request code, so only the new trigger time
            // stays pending.
            host.services.alarmManager.cancel(pending)
            // From Android 12, exact alarms need permission; without it the alarm falls back to an
            // inexact one that may fire late.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !host.services.alarmManager.canScheduleExactAlarms()) {
                AlarmManagerCompat.setAndAllowWhileIdle(
                    host.services.alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pending,
                )
            } else {
                AlarmManagerCompat.setExactAndAllowWhileIdle(
                    host.services.alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pending,
                )
            }
        }.onFailure { error ->
            // Cancellation is passed on, not reported.
            if (error is CancellationException) throw error
            // The onFailure steps only observe the error; the returned Result still carries the
            // failure to the caller.
            LogHelper.logError(host.services.logger, "NotificationAlarmScheduler", "schedule", null, error)
            host.services.errorReporter.report(error)
            host.services.eventLogger.track("sk_exception", extra1 = "Cant schedule alarm: $requestCode", extra2 = error.message)
        }
    }
}
