/*
 * Turns a flow of Emission values into a flow of activities. Each value received goes to the
 * wrapped downstream collector: an ActivityEmission passes on the activity it carries, and any
 * other emission passes on null.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class ActivityFlowCollector implements FlowCollector {
    public final FlowCollector downstream;

    public ActivityFlowCollector(FlowCollector flowCollector) {
        this.downstream = flowCollector;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        FlowCollector flowCollector = this.downstream;
        Emission emission = (Emission) obj;
        if (emission instanceof ActivityEmission) {
            Object emit = flowCollector.emit(((ActivityEmission) emission).getActivity(), continuation);
            // The coroutine-suspended marker is returned unchanged so the caller suspends; any
            // other downstream result is reported as Unit.
            return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
        }
        Object emit2 = flowCollector.emit(null, continuation);
        return emit2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit2 : Unit.INSTANCE;
    }
}
