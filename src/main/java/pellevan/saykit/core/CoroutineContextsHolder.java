/*
 * Declares a single getter exposing the shared coroutine contexts.
 */
package pellevan.saykit.core;

public interface CoroutineContextsHolder {

    CoroutineContexts getCoroutineContexts();
}
