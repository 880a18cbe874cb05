/*
 * Declares getters for an Android Context and the coroutine contexts.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextProvider3 {

    Context getContext();

    CoroutineContexts getCoroutineContexts();
}
