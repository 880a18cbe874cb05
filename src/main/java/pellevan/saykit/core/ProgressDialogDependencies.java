/*
 * The progress dialog's two inputs: where its coroutines run and the current time.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.CurrentDuration;

/**
 * What the progress dialog reads: the coroutine contexts and the clock.
 */
public interface ProgressDialogDependencies {
    CoroutineContexts getCoroutineContexts();

    CurrentDuration getCurrentDuration();
}
