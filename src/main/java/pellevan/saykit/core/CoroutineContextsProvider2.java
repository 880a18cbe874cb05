/*
 * Gives access to the coroutine contexts through a ConfigProvider getter.
 */
package pellevan.saykit.core;

public interface CoroutineContextsProvider2 {
  ConfigProvider getCoroutineContexts();
}
