/*
 * Declares getters for the shared services a component needs: markers, a queue, loggers, session
 * tracking and a session store, a coroutine scope, a flag holder, the activity registry, and
 * helpers for current durations and time differences.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface ComponentsAccess {
    Marker2 getMarker();

    Queue getQueue();

    BannerAdManagerDependencies getServiceMarker();

    Logger getLogger();

    EventLogger getEventLogger();

    SessionTracker getSessionTracker();

    CoroutineScope getScope();

    FlagHolder getFlagHolder();

    ActivityRegistryHolder getActivityRegistry();

    CurrentDuration getCurrentDuration();

    TimeDiffer getTimeDiffer();

    Marker3 getMarker3();

    SessionStore getSessionStore();
}
