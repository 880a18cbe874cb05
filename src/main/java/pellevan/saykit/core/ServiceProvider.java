/*
 * Exposes a log sink, an analytics client, platform info, an event logger and storage.
 */
package pellevan.saykit.core;

public interface ServiceProvider {
    LogSink getLogSink();

    AnalyticsClient getAnalyticsClient();

    PlatformInfo getPlatform();

    EventLogger getEventLogger();

    Storage getStorage();
}
