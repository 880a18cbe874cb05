/*
 * Decides whether a notification trigger can be scheduled and logs the reason for each rejection
 * through the runtime's logger. For an interval trigger, the interval in seconds is converted to
 * milliseconds and must be greater than 0 and at most 63072000000. For a calendar trigger, the
 * trigger scheduler is asked for the next firing time after currentTime, and a failure or a null
 * time counts as invalid. isTriggerValid chooses the check according to the trigger's type.
 */
package pellevan.saykit.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;

public final class NotificationTriggerValidator implements NotificationTriggerChecker {
    public final NotificationTriggerChecker runtime;

    public NotificationTriggerValidator(AdServicesProvider adServicesProvider) {
        this.runtime = adServicesProvider;
    }

    @Override
    public final TriggerScheduler getTriggerScheduler() {
        return this.runtime.getTriggerScheduler();
    }

    @Override
    public final Logger getLogger() {
        return this.runtime.getLogger();
    }

    public final boolean isCalendarTriggerValid(CalendarTrigger trigger, long currentTime) {
        // The cast requires the scheduler to be a DefaultTriggerScheduler, and any other
        // implementation throws ClassCastException. The result is a Kotlin Result: either a
        // Result.Failure wrapper or the successful value itself.
        Object result = ((DefaultTriggerScheduler) this.runtime.getTriggerScheduler()).findNextTriggerTime(currentTime, trigger);
        Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (error != null) {
            LogHelper.logError(this.runtime.getLogger(), "NotificationTriggerValidator", "isCalendarTriggerValid", "Invalid trigger", error);
        }
        // A success whose value is null means no firing time was found in the search window. It is
        // logged apart from a failure.
        if (!(result instanceof Result.Failure) && ((result instanceof Result.Failure) ? null : result) == null) {
            LogHelper.logError$default(this.runtime.getLogger(), "NotificationTriggerValidator", "isCalendarTriggerValid",
                    "No trigger time within the next 63072000000ms", (Throwable) null, 8);
        }
        // Returns true only for a success that carries a non-null time, so both a failure and a
        // null success give false.
        return ((result instanceof Result.Failure) ? null : result) != null;
    }

    public final boolean isIntervalTriggerValid(IntervalTrigger trigger) {
        // The seconds value is multiplied by 1000 and truncated toward zero. For example, 1.5
        // gives 1500 ms and passes, while 0.0004 gives 0 and is rejected. NaN also converts to 0
        // and is rejected.
        if (((long) ((trigger.getInterval()) * 1000.0d)) <= 0) {
            LogHelper.logError$default(this.runtime.getLogger(), "NotificationTriggerValidator", "isTimeIntervalTriggerValid", "Invalid notification trigger: interval must be greater than 0", (Throwable) null, 8);
            return false;
        } else if (((long) ((trigger.getInterval()) * 1000.0d)) <= 63072000000L) {
            return true;
        } else {
            LogHelper.logError$default(this.runtime.getLogger(), "NotificationTriggerValidator", "isTimeIntervalTriggerValid", "Invalid notification trigger: interval can't be greater than 63072000000ms", (Throwable) null, 8);
            return false;
        }
    }

    public final boolean isTriggerValid(NotificationTrigger trigger, long currentTime) {
        boolean isValid;
        if (trigger instanceof IntervalTrigger) {
            isValid = isIntervalTriggerValid((IntervalTrigger) trigger);
        } else if (trigger instanceof CalendarTrigger) {
            isValid = isCalendarTriggerValid((CalendarTrigger) trigger, currentTime);
        } else {
            // Any trigger type other than the two handled here throws instead of returning false.
            throw new NoWhenBranchMatchedException();
        }
        return isValid;
    }
}
