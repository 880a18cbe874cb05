/*
 * Records the latest ad event on its AdFreezeTracker and then cancels the tracker's pending
 * interstitial job.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateFlowCollector implements FlowCollector {
    public final AdFreezeTracker owner;

    public StateFlowCollector(AdFreezeTracker ownerRequester) {
        this.owner = ownerRequester;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AdEvent adEvent = (AdEvent) obj;
        AdFreezeTracker tracker = this.owner;
        // The event is stored before the job is cancelled, so the stored value is already current
        // when the cancellation is handled.
        tracker.interstitialAd = adEvent;
        // Each emission cancels whatever job the tracker holds at that moment.
        AdFreezeTracker.cancelJob(tracker.interstitialJob);
        return Unit.INSTANCE;
    }
}
