/*
 * Restarts the rewarded-ad timeout whenever the collected flow emits. It records the current
 * duration as the rewarded start time, then restarts the timer with a RewardedTimeoutAction.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DurationCollector implements FlowCollector {
  public final AdFreezeTracker owner;

  public DurationCollector(AdFreezeTracker adFreezeTracker) {
    this.owner = adFreezeTracker;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    Unit unit = (Unit) value;
    AdFreezeTracker adFreezeTracker = this.owner;
    adFreezeTracker.setRewardedStartTime(adFreezeTracker.getCurrentDuration().getValue_UwyO8pc());
    // The previous job is passed in and the returned job is stored, so the next emission acts on
    // the newest timer.
    adFreezeTracker.rewardedJob = AdFreezeTracker.restartTimer(adFreezeTracker, adFreezeTracker.rewardedJob, new RewardedTimeoutAction(this.owner));
    return Unit.INSTANCE;
  }
}
