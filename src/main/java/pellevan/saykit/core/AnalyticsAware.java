/*
 * Work launched in the returned scope ends when that scope is cancelled.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

/**
 * Gives the scope that popups run their work on.
 */
public interface AnalyticsAware {
    CoroutineScope getScope();
}
