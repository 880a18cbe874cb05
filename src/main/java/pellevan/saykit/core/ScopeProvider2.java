/*
 * Declares getters for an activity registry holder and a process coroutine scope.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface ScopeProvider2 {
    ActivityRegistryHolder getActivityRegistry();

    CoroutineScope getProcessScope();
}
