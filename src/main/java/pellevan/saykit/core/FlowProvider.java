/*
 * Exposes the activity registry together with the coroutine contexts.
 */
package pellevan.saykit.core;

public interface FlowProvider {
  ActivityRegistryHolder getActivityRegistry();

  ConfigProvider getCoroutineContexts();
}
