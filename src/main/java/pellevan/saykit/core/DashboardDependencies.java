package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.platform.CurrentDuration;

/**
 * Provides a scope, app state, logging and timing services (AdFreezeTracker's dependencies).
 */
public interface DashboardDependencies {
    AppState getAppState();

    CoroutineScope getScope();

    EventLogger getEventLogger();

    Logger getLogger();

    CurrentDuration getCurrentDuration();
}
