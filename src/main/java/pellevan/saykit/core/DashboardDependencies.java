package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.platform.CurrentDuration;

/**
 * Provides two task queues, a scope, app state, session, logging and timing services.
 */
public interface DashboardDependencies {
    AppState getAppState();

    TaskQueue getQueue();

    TaskQueue getSecondaryQueue();

    CoroutineScope getScope();

    EventLogger getEventLogger();

    SessionTracker getSessionTracker();

    Logger getLogger();

    CurrentDuration getCurrentDuration();
}
