/*
 * Exposes the coroutine contexts an implementer uses for its work.
 */
package pellevan.saykit.core;

public interface CoroutineContextsHolder {
    CoroutineContexts getCoroutineContexts();
}
