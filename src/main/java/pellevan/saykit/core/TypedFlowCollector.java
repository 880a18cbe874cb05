package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Unwraps each FlowItem and emits its value to the wrapped collector; a non-FlowItem throws
 * ClassCastException.
 */
public final class TypedFlowCollector implements FlowCollector {
    public final FlowCollector collector;

    public TypedFlowCollector(FlowCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object emit(Object t, Continuation continuation) {
        Object emit = this.collector.emit(((FlowItem) t).value, continuation);
        // Passing the suspension marker back lets the caller suspend when the downstream emit
        // does; otherwise emit completes with Unit.
        return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
    }
}
