/*
 * The context and coroutine contexts that an integrity token requester is built from.
 */
package pellevan.saykit.core;

import android.content.Context;

/**
 * What the integrity token requester reads.
 */
public interface TokenDependencies {
    Context getContext();

    ConfigProvider getCoroutineContexts();
}
