/*
 * Gives a trigger check its scheduler and its logger, one getter for each.
 */
package pellevan.saykit.core;

/**
 * Trigger scheduler and logger for the notification trigger checks.
 */
public interface NotificationTriggerChecker {
    TriggerScheduler getTriggerScheduler();

    Logger getLogger();
}
