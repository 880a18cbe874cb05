/*
 * Two getters that LifecycleTracker reaches through its dependencies field.
 */
package pellevan.saykit.core;

/**
 * What the lifecycle tracker works with: the log and the events.
 */
public interface LifecycleTrackerDependencies {
    Logger getLogger();

    EventLogger getEventLogger();
}
