/*
 * Fills owner.state from createState first, then computes stateFlow's value with
 * BillingCountryLoader on the default context. If that step throws, stateFlow stays unchanged.
 */
package pellevan.saykit.core

import kotlinx.coroutines.withContext

internal class InitialStateLoader(private val owner: StateHolder) {
    suspend fun run() {
        this.owner.state.value = this.owner.createState()

        this.owner.stateFlow.value = withContext(this.owner.contexts.default) {
            BillingCountryLoader(this@InitialStateLoader.owner).run()
        }
    }
}
