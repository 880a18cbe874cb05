/*
 * Supplies coroutine contexts and the activity registry holder as queue.
 */
package pellevan.saykit.core;

public interface ContextServices {
    ConfigProvider getCoroutineContexts();

    ActivityRegistryHolder getQueue();
}
