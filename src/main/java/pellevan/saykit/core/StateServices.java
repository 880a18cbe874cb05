/*
 * Declares a default coroutine scope, an event bus, a logger and an event logger.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface StateServices {
    CoroutineScope getDefaultScope();

    EventBus getEventBus();

    Logger getLogger();

    EventLogger getEventLogger();
}
