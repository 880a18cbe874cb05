package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.IdGenerator;
import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

/**
 * Getters for identity code: an IdGenerator plus analytics, clock, current duration, time differ,
 * event sink, logger, remote config, session tracker, storage and a coroutine scope.
 */
public interface IdDependencies {
    AnalyticsProvider getAnalytics();

    Clock getClock();

    CurrentDuration getCurrentDuration();

    EventLogger getEventSink();

    IdGenerator getIdGenerator();

    Logger getLogger();

    RemoteConfig getRemoteConfig();

    CoroutineScope getScope();

    SessionTracker getSessionTracker();

    Storage getStorage();

    TimeDiffer getTimeDiffer();
}
