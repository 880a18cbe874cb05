package pellevan.saykit.core;

/**
 * Works out when a calendar trigger fires next.
 */
public interface TriggerScheduler {
    /**
     * The first matching time after currentTime in ms, null when there is none, or a failed
     * kotlin.Result when the trigger cannot be matched at all.
     */
    Object findNextTriggerTime(long currentTime, CalendarTrigger trigger);
}
