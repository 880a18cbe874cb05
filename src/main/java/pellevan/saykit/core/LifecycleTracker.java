package pellevan.saykit.core;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Tracks the app going to the background and coming back (sk_app_minimized) from the first time
 * it is in the foreground on.
 */
public final class LifecycleTracker {
    public final LifecycleTrackerDependencies dependencies;
    private final AppStateHolder appState;

    public LifecycleTracker(AdServicesProvider adServicesProvider, AppStateHolder appState) {
        this.dependencies = adServicesProvider;
        this.appState = appState;
    }

    public final void start(CoroutineScope scope) {
        // the state before the first foreground, and the first foreground itself, are no change
        Flow changes = FlowKt.drop(FlowKt.dropWhile(appState.isForeground, (value, continuation) -> !value), 1);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> changes.collect(new ForegroundCollector(this), continuation));
    }
}
