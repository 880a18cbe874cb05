/*
 * Lists what session code draws on: protocol, logging, analytics sender, coroutine scope,
 * current-duration and time-difference sources, timer store and storage.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface SessionComponent {
    Protocol getProtocol();
    Logger getLogger();
    EventLogger getHttpClient();
    SessionTracker getAnalyticsSender();
    CoroutineScope getCoroutineScope();
    CurrentDuration getCurrentDuration();
    TimeDiffer getTimeDiffer();
    TimerStore getTimerStore();
    Marker3 getStorage();
}
