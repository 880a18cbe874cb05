/*
 * Single accessor for the SessionTracker that sends analytics events.
 */
package pellevan.saykit.core;

public interface AnalyticsProvider {
    SessionTracker getAnalyticsSender();
}
