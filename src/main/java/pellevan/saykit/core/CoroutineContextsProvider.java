/*
 * Hands out a ConfigProvider through its only method, getCoroutineContexts.
 */
package pellevan.saykit.core;

public interface CoroutineContextsProvider {
    ConfigProvider getCoroutineContexts();
}
