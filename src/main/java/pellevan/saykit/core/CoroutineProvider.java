/*
 * Supplies the coroutine contexts configuration through a single getter.
 */
package pellevan.saykit.core;

public interface CoroutineProvider {

    ConfigProvider getCoroutineContexts();
}
