/*
 * Declares getters for a main coroutine scope, coroutine contexts, logging and the activity
 * registry.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface ScopedDependencies {

    CoroutineScope getMainScope();

    CoroutineContexts getCoroutineContexts();

    Logger getLogger();

    ActivityRegistryHolder getActivityRegistry();
}
