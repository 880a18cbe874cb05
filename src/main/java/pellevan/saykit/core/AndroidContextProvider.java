/*
 * Exposes an Android Context together with the coroutine contexts to run work on.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface AndroidContextProvider {
    Context getContext();

    CoroutineContexts getCoroutineContexts();
}
