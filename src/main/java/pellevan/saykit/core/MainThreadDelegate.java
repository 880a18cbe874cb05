/*
 * Runs MainContextBlock on the main dispatcher taken from the scope's coroutine contexts, for
 * suspending callers; the other members forward to the scope.
 */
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
     * Runs MainContextBlock on the main dispatcher and returns the suspension marker or Unit.
     */
    public final Object switchToMain(MainSwitchContinuation continuation) {
        // The main context is cast to MainCoroutineDispatcher, so a scope that supplies another
        // kind of context makes this throw.
        Object result = BuildersKt.withContext(
                (MainCoroutineDispatcher) this.delegate.getCoroutineContexts().getMain(),
                new MainContextBlock(this, null), continuation);
        // When withContext suspends, the marker must be returned unchanged so that the caller
        // suspends too. Otherwise the block's result is dropped and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final ActivityRegistryHolder getQueue() {
        return this.delegate.getQueue();
    }

    @Override
    public final CoroutineContexts getCoroutineContexts() {
        return (CoroutineContexts) this.delegate.getCoroutineContexts();
    }
}
