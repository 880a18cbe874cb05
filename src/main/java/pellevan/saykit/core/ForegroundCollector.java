/*
 * Flow collector that reacts to each foreground flag by logging it and tracking an app-minimized
 * event through the tracker's dependencies.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ForegroundCollector implements FlowCollector {
    public final LifecycleTracker tracker;

    public ForegroundCollector(final LifecycleTracker lifecycleTracker) {
        this.tracker = lifecycleTracker;
    }

    public final Unit onForegroundChanged(final boolean b) {
        this.tracker.dependencies.getLogger().debug("[LifecycleTracker][foreground] isForeground=" + b);
        // The event value is 1 when the app has left the foreground and 0 when it has returned, so
        // an emitted false sends 1.
        this.tracker.dependencies.getEventLogger().track("sk_app_minimized", !b ? 1 : 0, 0, 0, null, null, null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        return this.onForegroundChanged((Boolean) o);
    }
}
