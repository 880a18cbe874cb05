/*
 * Interface exposing coroutine contexts, a logger and an ActivityRegistryHolder router.
 */
package pellevan.saykit.core;

public interface ContextProvider8 {
    ConfigProvider getCoroutineContexts();

    Logger getLogger();

    ActivityRegistryHolder getRouter();
}
