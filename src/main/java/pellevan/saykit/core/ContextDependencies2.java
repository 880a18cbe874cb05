/*
 * Accessor interface. Its getCoroutineContexts returns a ConfigProvider, which CoroutineContexts
 * implements by returning itself.
 */
package pellevan.saykit.core;

/**
 * What DelegatingContextHolder forwards: coroutine contexts and a task runner. Not the
 * ContextDependencies of the banner coordinator, whose name its file gives it.
 */
public interface ContextDependencies2 {
    ConfigProvider getCoroutineContexts();

    TaskRunner getRunner();
}
