/*
 * Task that never reports ready and, when run, returns EmptyStub.INSTANCE at once without
 * suspending.
 */
package pellevan.saykit.core;

import kotlin.coroutines.Continuation;

public final class NoOpStep implements SuspendableTask {
    public static final NoOpStep INSTANCE = new NoOpStep();
    @Override
    public boolean isReady() {
        return false;
    }
    @Override
    public Object runSuspend(Continuation continuation) {
        return EmptyStub.INSTANCE;
    }
}
