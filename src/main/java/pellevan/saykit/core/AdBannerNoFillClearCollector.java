/*
 * A flow collector that, on every emission, logs a clear and resets the banner no-fill tracker's
 * timer duration to null.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AdBannerNoFillClearCollector implements FlowCollector {
    public final AdBannerNoFillTracker tracker;

    public AdBannerNoFillClearCollector(AdBannerNoFillTracker adBannerNoFillTracker) {
        this.tracker = adBannerNoFillTracker;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((Boolean) obj).booleanValue();
        AdBannerNoFillTracker tracker = this.tracker;
        tracker.dependencies.getLogger().debug("[" + ("AdBannerNoFillTracker") + "][clearTime]");
        tracker.setTimerDuration(null);
        // Returning Unit at once means emit never suspends the upstream flow.
        return Unit.INSTANCE;
    }
}
