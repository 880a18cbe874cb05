/*
 * Flow collector that unwraps Emission items for a downstream collector. A ValueEmission forwards
 * its value, and any other Emission forwards null. When the downstream suspends, that suspension
 * is passed back so the upstream flow waits.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class ValueOrNullCollector implements FlowCollector {
    public final FlowCollector downstream;

    public ValueOrNullCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object emission, Continuation completion) {
        FlowCollector collector = this.downstream;
        // An item that is not an Emission makes this cast throw ClassCastException.
        Emission it = (Emission) emission;
        if (it instanceof ValueEmission) {
            Object result = collector.emit(((ValueEmission) it).value, completion);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            // Every non-value Emission becomes null, so downstream cannot tell these kinds apart,
            // or tell them from a ValueEmission that carries null.
            Object result = collector.emit(null, completion);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
