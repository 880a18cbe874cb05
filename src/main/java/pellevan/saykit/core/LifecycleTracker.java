/*
 * Launches, in the scope it is given, one coroutine that runs StateCollector against this tracker.
 * The same provider object serves as both the dependencies and the host.
 */
package pellevan.saykit.core;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Tracks the app going to the background and coming back (sk_app_minimized) from the first time
 * it is in the foreground on; StateCollector collects the changes.
 */
public final class LifecycleTracker {
    public final LifecycleTrackerDependencies dependencies;
    public final AdServicesProvider host;

    public LifecycleTracker(AdServicesProvider adServicesProvider) {
        // This assignment compiles only because AdServicesProvider is a
        // LifecycleTrackerDependencies, so both fields refer to the same object.
        this.dependencies = adServicesProvider;
        this.host = adServicesProvider;
    }

    public final void start(CoroutineScope scope) {
        // The returned job is not kept, so only cancelling the scope stops the collector, and each
        // call to start launches another one.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> new StateCollector(this).collectState(continuation));
    }
}
