package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

/**
 * Getters for game code: analytics, clock, current duration and time differ, event marker, event
 * sink, logger, remote config, session tracker, storage, timers and a coroutine scope.
 */
public interface GameDependencies {
    AnalyticsProvider getAnalytics();

    Clock getClock();

    CurrentDuration getCurrentDuration();

    EventMarker2 getEventMarker();

    EventLogger getEventSink();

    Logger getLogger();

    RemoteConfig getRemoteConfig();

    CoroutineScope getScope();

    SessionTracker getSessionTracker();

    Storage getStorage();

    TimeDiffer getTimeDiffer();

    Timers getTimers();
}
