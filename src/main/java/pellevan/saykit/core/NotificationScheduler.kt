/*
 * Keeps local notifications in storage and their alarms in step. Every public call wraps its work
 * as a lambda and sends it into an unlimited channel, and a single coroutine started in init runs
 * the lambdas in order, so two calls never touch storage at once. Each call returns a Job that
 * completes when its work has finished, even if the work threw. The alarm calls onAlarm, which
 * posts due notifications and moves repeating ones on.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pellevan.saykit.feature.notification.model.Notification

/**
 * The local notification jobs: store a requested notification and set its alarm, post it when
 * the alarm fires, remove it. The calls run one at a time, in the order they were made, on the
 * io context.
 */
class NotificationScheduler(private val deps: AdServicesProvider) {
    private val storage = NotificationsHolder(deps)
    private val alarms = NotificationAlarmScheduler(deps)
    private val validator = NotificationTriggerValidator(deps)
    private val parser = NotificationRequestParser(NotificationTriggerConverter())
    private val builder = NotificationBuilder(deps)
    private val permission = NotificationPermissionRequester(deps)
    /**
     * UNLIMITED means trySend never fails for lack of room and callers never wait.
     */
    private val queue = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    @Suppress("UNCHECKED_CAST")
    private val notDisabled = NotificationNotDisabledPredicate.instance as (Notification) -> Boolean

    @Suppress("UNCHECKED_CAST")
    private val dismissable = NotificationDismissablePredicate.instance as (Notification) -> Boolean

    init {
        // There is one consumer on io; a work that throws is logged and the loop goes on.
        deps.scope.launch(deps.coroutineContexts.io) {
            for (work in queue) {
                try {
                    work()
                } catch (e: Exception) {
                    LogHelper.logError(deps.logger, TAG, "run", null, e)
                }
            }
        }
    }

    /** The returned job completes once the work has run. */
    private fun enqueue(work: suspend () -> Unit): Job {
        val done = CompletableDeferred<Unit>()
        // The wrapper completes done in finally, so a waiting caller is released even when work
        // throws; the error itself still reaches the loop's catch.
        queue.trySend {
            try {
                work()
            } finally {
                done.complete(Unit)
            }
        }
        return done
    }

    /**
     * At init: asks for the permission unless the game asks at its own moment
     * (customNotificationRequest), posts what fell due while the app was not running, and sets the
     * alarms again (they do not survive a reboot).
     */
    fun start(customNotificationRequest: Boolean): Job {
        // Launched on main, as the requester needs; its result is not used.
        if (!customNotificationRequest) deps.scope.launch(deps.coroutineContexts.main) { permission.requestIfNeeded() }
        return enqueue {
            // Delivery runs first so the alarms set next use the updated times and skip the ones
            // just disabled.
            deliverDue(System.currentTimeMillis())
            storage.getAll().filter(notDisabled).forEach { alarms.schedule(it.requestCode, it.time) }
        }
    }

    /**
     * A request that cannot be read, lacks its id or trigger, or whose trigger never fires is
     * logged and dropped. A request with the id of a stored notification replaces it.
     */
    fun schedule(requestJson: String): Job = enqueue {
        val request = try {
            parser.parse(requestJson)
        } catch (e: RuntimeException) {
            LogHelper.logError(deps.logger, TAG, "schedule", "Invalid notification request: ${e.message}", null)
            return@enqueue
        }
        val now = System.currentTimeMillis()
        if (!validator.isTriggerValid(request.trigger, now)) return@enqueue
        // The first time counts from now; a calendar trigger with no next time drops the request.
        val time = nextTime(request.trigger, null, now) ?: return@enqueue
        // The request code comes from storage for this id.
        val notification = request.copy(requestCode = storage.requestCodeFor(request.id), time = time)
        storage.save(notification)
        alarms.schedule(notification.requestCode, time)
    }

    /** Called by the alarm receiver. */
    fun onAlarm(): Job = enqueue { deliverDue(System.currentTimeMillis()) }

    fun removeScheduled(id: String): Job = enqueue {
        // The row is read first because its request code is needed to cancel the alarm.
        val notification = storage.get(id) ?: return@enqueue
        alarms.cancel(notification.requestCode)
        storage.remove(id)
    }

    fun removeAllScheduled(): Job = enqueue {
        // Only notifications that are not disabled still have an alarm to cancel.
        storage.getAll().filter(notDisabled).forEach { alarms.cancel(it.requestCode) }
        storage.removeAll()
    }

    /** Takes the delivered notification off the screen; a stored one that will not fire again goes too. */
    fun removeDelivered(id: String): Job = enqueue {
        AppDependencies.notificationManager.cancel(id, NOTIFICATION_ID)
        // A disabled notification will not fire again, so its row goes; a repeating one stays for
        // its next time.
        if (storage.get(id)?.isDisabled == true) storage.remove(id)
    }

    /** Only dismissable notifications are taken off; a removed one is judged by what is shown. */
    fun removeAllDelivered(): Job = enqueue {
        val stored = storage.getAll().associateBy { it.id }
        // Only posts with the SDK's id and a tag belong to this scheduler.
        AppDependencies.notificationManager.activeNotifications
            .filter { it.id == NOTIFICATION_ID && it.tag != null }
            .forEach { shown ->
                val notification = stored[shown.tag]
                // A stored notification is judged by the dismissable filter; one no longer stored
                // falls back to whether the system says the post is clearable.
                if (notification?.let(dismissable) ?: shown.isClearable) {
                    AppDependencies.notificationManager.cancel(shown.tag, NOTIFICATION_ID)
                    if (notification?.isDisabled == true) storage.remove(notification.id)
                }
            }
    }

    /**
     * Posts each due notification (a Default one only while the app is in the background), then
     * moves a repeating one to its next time and disables the others.
     */
    private suspend fun deliverDue(now: Long) {
        val foreground = AppDependencies.appState.value.isForeground.value == true
        storage.getAll().filter(notDisabled).filter { it.time <= now }.forEach { notification ->
            if (notification.mode == NotificationMode.Always || !foreground) {
                // The tag is the notification's id, so a new post replaces its earlier one.
                AppDependencies.notificationManager.notify(notification.id, NOTIFICATION_ID, builder.build(notification))
            }
            val next = if (notification.trigger.repeats) nextTime(notification.trigger, notification.time, now) else null
            if (next == null) {
                // The row is kept but disabled, so removeDelivered can still find and remove it.
                storage.save(notification.copy(isDisabled = true))
            } else {
                storage.save(notification.copy(time = next))
                alarms.schedule(notification.requestCode, next)
            }
        }
    }

    /** An interval counts from the last fire time when there is one, skipping the times missed. */
    private fun nextTime(trigger: NotificationTrigger, last: Long?, now: Long): Long? = when (trigger) {
        is IntervalTrigger -> {
            // The interval is in seconds; 3600 gives 3,600,000 ms.
            val step = (trigger.interval * 1000).toLong()
            // For example, with last 100000, step 60000 and now 250000, 150000/60000 is 2, so next
            // is 100000 + 3 × 60000 = 280000, the first step after now.
            if (last == null) now + step else last + ((now - last) / step + 1) * step
        }
        is CalendarTrigger -> deps.triggerScheduler.findNextTriggerTime(now, trigger) as? Long
    }

    companion object {
        private const val TAG = "NotificationScheduler"

        /** Every notification is posted with this id and its own id as the tag. */
        const val NOTIFICATION_ID = 0x5a1
    }
}
