package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainThreadDelegate implements MainContextProvider, ContextServices {
    public final ContextServices delegate;

    public MainThreadDelegate(AdServicesProvider scope) {
        this.delegate = scope;
    }

    /**
     * Runs MainContextBlock on the main dispatcher and returns the suspension marker or Unit. The
     * contexts must be DefaultCoroutineContexts.
     */
    public final Object switchToMain(MainSwitchContinuation continuation) {
        Object result = BuildersKt.withContext(
                (MainCoroutineDispatcher) ((DefaultCoroutineContexts) this.delegate.getCoroutineContexts()).mainDispatcher.getValue(),
                new MainContextBlock(this, null), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final TaskQueue getTaskQueue() {
        return this.delegate.getTaskQueue();
    }

    @Override
    public final CoroutineContexts getCoroutineContexts() {
        return this.delegate.getCoroutineContexts();
    }
}
