/*
 * Exposes an event logger and the current-duration source through two getters.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.CurrentDuration;

public interface DurationProvider {
    EventLogger getEventLogger();

    CurrentDuration getCurrentDuration();
}
