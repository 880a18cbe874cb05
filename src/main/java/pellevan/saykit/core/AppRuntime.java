/*
 * Exposes an Android Context together with a set of coroutine contexts.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface AppRuntime {
    Context getContext();

    CoroutineContexts getCoroutineContexts();
}
