/*
 * Exposes analytics, the current-duration source and a logger.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.CurrentDuration;

public interface TimedContext {
    Analytics getAnalytics();

    CurrentDuration getCurrentDuration();

    Logger getLogger();
}
