/*
 * Gives an ad loader its app context, coroutine contexts, clock and logger through getters.
 */
package pellevan.saykit.core;

import android.content.Context;

import pellevan.shared.platform.CurrentDuration;

/**
 * What an ad loader runs on: the app's context, the coroutine contexts, the clock and the logger.
 */
public interface LoaderDependencies {
    Context getContext();

    CoroutineContexts getCoroutineContexts();

    CurrentDuration getCurrentDuration();

    Logger getLogger();
}
