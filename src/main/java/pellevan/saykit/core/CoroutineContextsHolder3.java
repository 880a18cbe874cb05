/*
 * Exposes the coroutine contexts, typed as a ConfigProvider, to whoever holds it.
 */
package pellevan.saykit.core;

public interface CoroutineContextsHolder3 {
  ConfigProvider getCoroutineContexts();
}
