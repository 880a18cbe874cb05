/*
 * Gives access to two time markers, a session store, a time differ and a timer service.
 */
package pellevan.saykit.core;

import pellevan.shared.common.TimeDiffer;

public interface AppComponents3 {
    TimeMarker getPrimaryTimeMarker();

    TimeMarker getSecondaryTimeMarker();

    SessionStore getSessionStore();

    TimeDiffer getTimeDiffer();

    TimerService getTimer();
}
