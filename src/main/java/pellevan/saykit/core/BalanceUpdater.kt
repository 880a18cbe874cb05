/*
 * Changes the pricing object in place; a negative amount lowers its balance.
 */
package pellevan.saykit.core

/** Adds what an ad type earned to its pricing's CPM balance. */
internal object BalanceUpdater {
    fun update(state: AdPricing, amount: Float) {
        state.cpm += amount
    }
}
