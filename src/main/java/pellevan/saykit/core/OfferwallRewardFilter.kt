/*
 * Flow collector that forwards only RewardEvent values downstream and drops every other value.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

class OfferwallRewardFilter(
    val downstream: FlowCollector<Any>,
): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is RewardEvent -> downstream.emit(value)
        }
    }
}
