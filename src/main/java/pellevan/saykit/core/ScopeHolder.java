/*
 * A single getter, getScope; SensorContext extends this interface.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

/**
 * Gives the process's coroutine scope.
 */
public interface ScopeHolder {
    CoroutineScope getScope();
}
