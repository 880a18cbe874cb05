/*
 * Declares getters for a logger, an activity registry holder and a process coroutine scope.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface AnalyticsScopeProvider {
    Logger getLogger();

    ActivityRegistryHolder getActivityRegistry();

    CoroutineScope getProcessScope();
}
