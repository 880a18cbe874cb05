/*
 * Supplies a logger, an activity registry holder and coroutine contexts to implementers.
 */
package pellevan.saykit.core;

public interface LoggingContext {
    Logger getLogger();

    ActivityRegistryHolder getScope();

    ConfigProvider getCoroutineContexts();
}
