/*
 * Supplies the event logger and the analytics service to consumers.
 */
package pellevan.saykit.core;

public interface TrackerSource {
    EventLogger getEventLogger();

    Analytics getAnalytics();
}
