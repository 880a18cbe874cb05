/*
 * Reacts to each emitted list by asking the owning slot to load, ignoring the list's contents.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

/** A live update of the fetch settings of owner's ads: owner loads again now unless it holds an ad. */
internal class ActionSinkCollector(private val owner: ActionSink) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        owner.trigger()
    }
}
