/*
 * Bundles a logger, an event tracker and a coroutine scope into one dependency.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface ScopeProvider3 {
    Logger getLogger();

    EventLogger getEventTracker();

    CoroutineScope getCoroutineScope();
}
