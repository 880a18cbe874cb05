package pellevan.saykit.core;

import android.content.Context;

/**
 * Supplies a config source and coroutine contexts to implementing components.
 * Supplies an Android Context to its implementers.
 */
public interface ContextProvider {
    ConfigSource getConfigSource();

    ConfigProvider getCoroutineContexts();

    Context getContext();
}
