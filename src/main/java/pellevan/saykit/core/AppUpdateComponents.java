/*
 * Gives the update popup the activity registry, the coroutine contexts and the logger it needs.
 */
package pellevan.saykit.core;

/**
 * What the update popup runs on: the activity it shows over, the coroutine contexts and the logger.
 */
public interface AppUpdateComponents {
    ActivityRegistryHolder getActivityRegistry();

    ConfigProvider getCoroutineContexts();

    Logger getLogger();
}
