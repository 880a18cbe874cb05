/*
 * Declares the getters for logging, a coroutine scope, the activity registry, an Android Context
 * and coroutine contexts.
 */
package pellevan.saykit.core;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public interface AppDependencies2 {

    Logger getLogger();

    CoroutineScope getScope();

    ActivityRegistryHolder getActivityRegistry();

    Context getContext();

    CoroutineContexts getCoroutineContexts();
}
