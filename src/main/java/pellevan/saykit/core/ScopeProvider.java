/*
 * Supplies a logger and a coroutine scope for launching work.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface ScopeProvider {

    Logger getLogger();

    CoroutineScope getScope();
}
