/*
 * Exposes a coroutine queue, a coroutine scope and coroutine contexts, together with a logger.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface CoroutineHost {
    CoroutineQueue getCoroutineQueue();

    Logger getLogger();

    CoroutineScope getCoroutineScope();

    CoroutineContexts getCoroutineContexts();
}
