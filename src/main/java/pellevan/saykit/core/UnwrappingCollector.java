/*
 * Unwraps each ValueWrapper and passes its inner value on to a downstream collector.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class UnwrappingCollector implements FlowCollector {
  public final FlowCollector collector;

  public UnwrappingCollector(FlowCollector collector) {
    this.collector = collector;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    // Every emitted value must be a ValueWrapper, or the cast throws ClassCastException.
    Object obj = ((ValueWrapper) value).value;
    FlowCollector collector = this.collector;
    Object emit = collector.emit(obj, continuation);
    // Returning the suspension marker unchanged keeps the upstream emit suspended until the
    // downstream emit resumes.
    if (emit == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return emit;
    }
    return Unit.INSTANCE;
  }
}
