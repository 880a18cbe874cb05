/*
 * createState reads the repository's country code on each call; state and stateFlow both start
 * null, and this class never writes them.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The billing country as the debug screen's general info shows it (InitialStateLoader): state the
 * one known so far, stateFlow the store's answer once it came (null when it gave none).
 */
class StateHolder(val repository: BillingRepository, val contexts: ConfigProvider) {
    val state = MutableStateFlow<String?>(null)
    val stateFlow = MutableStateFlow<String?>(null)

    fun createState(): String? = repository.countryCode
}
