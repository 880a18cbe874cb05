package pellevan.saykit.core;

/**
 * What AppInstanceIdTracker reads: the Firebase analytics wrapper, the logger, the event logger and
 * the error reporter.
 */
public interface AppInstanceIdServices {
    AnalyticsTracker getAnalyticsTracker();

    Logger getLogger();

    EventLogger getEventLogger();

    ErrorReporter getErrorReporter();
}
