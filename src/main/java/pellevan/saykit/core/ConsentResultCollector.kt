package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the popup's answers: an accepted popup grants the consent.
 */
internal class ConsentResultCollector(private val controller: ConsentController) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) controller.consentStorage().grant()
    }
}
