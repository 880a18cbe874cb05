/*
 * A suspendable task with a readiness check and optional no-op enable and reset hooks.
 */
package pellevan.saykit.core;

import kotlin.coroutines.Continuation;

public interface SuspendableTask {
    boolean isReady();

    Object runSuspend(Continuation continuation);

    default void onEnabledChanged(boolean enabled) {
    }

    default void onReset() {
    }
}
