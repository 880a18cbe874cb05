/*
 * Flow collector that turns a stream of booleans into a stream of Unit signals, forwarding on
 * false and dropping true values.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class ConditionalEmitter implements FlowCollector {
    public final FlowCollector collector;

    public ConditionalEmitter(final FlowCollector collector) {
        this.collector = collector;
    }

    // Forwards a Unit downstream whenever the incoming flag is false
    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        final FlowCollector collector = this.collector;
        // The value is cast to Boolean, so a null or non-boolean emission throws instead of being
        // skipped.
        if (!(Boolean) o) {
            final Object emit = collector.emit(Unit.INSTANCE, continuation);
            // Returning the suspension marker lets the caller's coroutine suspend until the
            // downstream emit resumes it.
            if (emit == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return emit;
            }
        }
        return Unit.INSTANCE;
    }
}
