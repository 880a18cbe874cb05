/*
 * Flow collector that ignores each emitted value, logs a debug line, then stamps its tracker's
 * timer with the current duration read from the tracker's dependencies.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

import kotlinx.coroutines.flow.FlowCollector;

public final class AdBannerNoFillCollector implements FlowCollector {
    public final AdBannerNoFillTracker tracker;

    public AdBannerNoFillCollector(final AdBannerNoFillTracker adBannerNoFillTracker) {
        this.tracker = adBannerNoFillTracker;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        final AdBannerNoFillTracker tracker = this.tracker;
        tracker.dependencies.getLogger().debug("[AdBannerNoFillTracker][initTime]");
        // The raw duration value is boxed back into a Duration before it is stored as the timer
        // duration.
        tracker.setTimerDuration((Duration) DurationJvm.box(tracker.dependencies.getCurrentDuration().getValue_UwyO8pc()));
        return Unit.INSTANCE;
    }
}
