/*
 * emit acts only on true answers; a false answer returns at once and leaves every consent store as
 * it was.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the popup's answers: an accepted popup grants the consent, and the Amazon APS ad SDK
 * and the ad mediation get it too.
 */
internal class ConsentResultCollector(private val controller: ConsentController) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        // The steps run in order: local grant, then the APS store, then mediation. A throw from
        // one step skips the steps after it.
        controller.consentStorage().grant()
        AppDependencies.apsGdprConsentStore.value.markApsGdprConsent()
        AppDependencies.consentMediator.value.grant()
    }
}
