/*
 * Exposes a logger, a coroutine scope, app state and network state.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface ScopedDependencies2 {
    Logger getLogger();

    CoroutineScope getScope();

    AppState getAppState();

    NetworkState getNetwork();
}
