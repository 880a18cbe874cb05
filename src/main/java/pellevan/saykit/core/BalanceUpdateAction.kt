/*
 * Wraps one balance update so it can be run later as a suspending call.
 */
package pellevan.saykit.core

internal class BalanceUpdateAction(
  private val state: AdPricing,
  private val amount: Float
) {

  suspend fun run() {
    BalanceUpdater.update(state, amount)
  }

}
