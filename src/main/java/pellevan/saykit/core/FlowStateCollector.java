/*
 * Collects values for an AdFreezeTracker. Each emitted value is cast to AdEvent and stored as the
 * tracker's rewardedAd, and then the tracker's rewardedJob is cancelled. emit never suspends, and
 * a value of another type fails the cast.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowStateCollector implements FlowCollector {
    public final AdFreezeTracker owner;

    public FlowStateCollector(AdFreezeTracker adFreezeTracker) {
        this.owner = adFreezeTracker;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AdFreezeTracker adFreezeTracker;
        this.owner.rewardedAd = (AdEvent) obj;
        adFreezeTracker = this.owner;
        AdFreezeTracker.cancelJob(adFreezeTracker.rewardedJob);
        return Unit.INSTANCE;
    }
}
