/*
 * Exposes a repository, a config, a coroutine scope and a clock accessor together.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface CoroutineHolder {
    Repository getRepository();

    ConfigMarker getConfig();

    CoroutineScope getCoroutineScope();

    Logger getClock();
}
