/*
 * Keeps the app's foreground flag as a state flow that is rewritten on each lifecycle state
 * update, and passes logger and coroutine scope requests through to the provider given at
 * construction.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppStateHolder implements AppState, ScopeProvider, LifecycleStateService {
    public final ScopeProvider scopeProvider;
    /**
     * Starts false, so collectors see the app as backgrounded until the first "Foreground" update
     * arrives.
     */
    public final MutableStateFlow<Boolean> isForeground;

    public AppStateHolder(final AdServicesProvider adServicesProvider) {
        this.scopeProvider = adServicesProvider;
        this.isForeground = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    /**
     * "Foreground" puts the app in the foreground; any other state puts it in the background.
     */
    @Override
    public final void updateState(String state) {
        this.isForeground.setValue("Foreground".equals(state));
    }

    @Override
    public final Logger getLogger() {
        return this.scopeProvider.getLogger();
    }

    @Override
    public final CoroutineScope getScope() {
        return this.scopeProvider.getScope();
    }
}
