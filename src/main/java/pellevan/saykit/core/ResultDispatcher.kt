/*
 * Sends a result state to its handler: browser results go to the web shop, and all other states go
 * to handleResult on the default context.
 */
package pellevan.saykit.core

import kotlinx.coroutines.withContext

internal class ResultDispatcher(private val owner: BillingManager) {

  suspend fun dispatch(value: AbstractState) {
    val state = owner.dependencies

    when (value) {
      is SayPayBrowserResult -> {
        // Requires billingOperations to be SayPayBilling; otherwise the cast throws
        // ClassCastException.
        val sayPayBilling = state.billingOperations as SayPayBilling
        sayPayBilling.requestWebShop(value)
      }
      else -> {
        val contexts = state.coroutineContexts.default
        withContext(contexts, { owner.handleResult(value) })
      }
    }
  }

}
