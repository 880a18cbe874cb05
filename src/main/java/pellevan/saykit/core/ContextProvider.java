package pellevan.saykit.core;

/**
 * Supplies a config source and coroutine contexts to implementing components.
 */
public interface ContextProvider {
    ConfigSource getConfigSource();

    ConfigProvider getCoroutineContexts();
}
