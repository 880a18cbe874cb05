package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The logger and app scope come straight from the provider passed in.
 */
public final class AppStateHolder implements AppState, ScopeProvider {
    public final ScopeProvider scopeProvider;
    public final MutableStateFlow stateFlow;

    public AppStateHolder(final AdServicesProvider adServicesProvider) {
        this.scopeProvider = adServicesProvider;
        // The state flow starts at false.
        this.stateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    @Override
    public final Logger getLogger() {
        return this.scopeProvider.getLogger();
    }

    @Override
    public final CoroutineScope getAppScope() {
        return this.scopeProvider.getAppScope();
    }
}
