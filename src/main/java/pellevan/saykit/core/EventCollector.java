/*
 * Forwards each collected ad event to the sink's events flow; while the sink is filtering, an
 * AdValueWrapper is replaced by one with the same info and its flag set to true.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EventCollector implements FlowCollector {
  public final ActionSink owner;

  public EventCollector(ActionSink actionSink) {
    this.owner = actionSink;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    AdEvent event = (AdEvent) value;
    ActionSink actionSink = this.owner;
    if (event instanceof AdValueWrapper && actionSink.isFiltering) {
      event = new AdValueWrapper(((AdValueWrapper) event).info, true);
    }
    // tryEmit does not suspend, so emit returns Unit at once.
    actionSink.events.tryEmit(event);
    return Unit.INSTANCE;
  }
}
