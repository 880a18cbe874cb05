package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AdBannerNoFillCollector2 implements FlowCollector {
    public final AdBannerNoFillTracker tracker;

    public AdBannerNoFillCollector2(AdBannerNoFillTracker adBannerNoFillTracker) {
        this.tracker = adBannerNoFillTracker;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((Boolean) obj).booleanValue();
        AdBannerNoFillTracker tracker = this.tracker;
        ((Logger2) tracker.delegate.getLogger()).debug("[" + ("AdBannerNoFillTracker") + "][clearTime]");
        tracker.timerDuration = null;
        return Unit.INSTANCE;
    }
}
