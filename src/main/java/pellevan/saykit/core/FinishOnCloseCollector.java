/*
 * Flow collector that closes the offerwall activity when the offerwall event flow emits a close
 * event.
 */
package pellevan.saykit.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import pellevan.saykit.feature.offerwall.OfferwallActivity;

public final class FinishOnCloseCollector implements FlowCollector {
    public final OfferwallActivity activity;

    public FinishOnCloseCollector(OfferwallActivity offerwallActivity) {
        this.activity = offerwallActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        OfferwallEvent event = (OfferwallEvent) obj;
        // OfferwallClose is the only event this collector handles.
        if (event instanceof OfferwallClose) {
            this.activity.finish();
            return Unit.INSTANCE;
        }
        // Any other OfferwallEvent type ends in NoWhenBranchMatchedException, so a new event type
        // needs its own branch here before it is emitted.
        throw new NoWhenBranchMatchedException();
    }
}
