/*
 * The tracker, loggers and error reporter that the app-instance id work uses.
 */
package pellevan.saykit.core;

public interface AppInstanceIdServices {
    AnalyticsTracker getAnalyticsTracker();

    Logger getLogger();

    EventLogger getEventLogger();

    ErrorReporter getErrorReporter();
}
