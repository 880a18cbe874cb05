/*
 * Builds the debug list of billing environments, one item per BillingEnvironment.all entry, then
 * adds a clear item with a null value at the end. The whole list is published at once to the
 * owner's environmentsState.
 */
package pellevan.saykit.core

import pellevan.saykit.R

internal class BillingEnvironmentLoader(
    private val selectedValue: String,
    private val owner: BillingEnvironmentOwner,
) {
    fun load() {
        val items = BillingEnvironment.all.map {
            BillingEnvironmentItem(
                id = it.name,
                name = it.title,
                value = owner.context.getString(
                    R.string.sk_debug_billing_environment_value,
                    it.value,
                ),
                isSelected = selectedValue == it.value,
            )
        } + BillingEnvironmentClearItem(
            id = "billing_environment_clear",
            name = owner.context.getString(R.string.sk_debug_billing_environment_clear),
            value = null,
        )
        owner.environmentsState.value = items
    }
}
