/*
 * Bundles runtime services: current duration, coroutine contexts, event logging, reporting, event
 * source, logger and app state.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.CurrentDuration;

public interface RuntimeServices {
    CurrentDuration getCurrentDuration();

    CoroutineContexts getCoroutineContexts();

    EventLogger getEventLogger();

    ReportSink getReportSink();

    EventSource getEventSource();

    Logger getLogger();

    AppState getAppState();
}
