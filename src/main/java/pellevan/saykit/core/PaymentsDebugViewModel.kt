/*
 * Builds a fixed list of groups and rows. Each refresh reads the debug settings' current
 * environment values and the local config's billing flag.
 */
package pellevan.saykit.core

import android.content.Context
import pellevan.saykit.R

/**
 * The payments screen (PaymentsDebugFragment): the environments chosen for the SayPay requests and
 * the web shop, the SayPay transactions, the store purchases, and whether the init config lets
 * payments run. Listed again on refresh.
 */
class PaymentsDebugViewModel(private val context: Context, private val debugSettings: DebugSettingsImpl) : DebugListViewModel() {
    init {
        // The list is filled once at construction; later changes appear only after refresh is
        // called again.
        refresh()
    }

    fun refresh() {
        val environment = context.getString(R.string.sk_debug_screen_billing_environment)
        // Read at refresh time, so the last row shows the config as it was at that moment.
        val disabled = AppDependencies.localConfig.value.config.disableBilling
        // An environment that is not set shows as "-"; the web shop row reuses the environment
        // label with a suffix.
        items.value = listOf(
            DebugGroupItem("payments_group_saypay", context.getString(R.string.sk_debug_payments_group_saypay)),
            DebugItem("payments_saypay_env", environment, debugSettings.sayPayEnvironment.value ?: "-", R.drawable.sk_debug_ic_chevron),
            DebugItem("payments_webshop_env", "$environment (web shop)", debugSettings.webShopEnvironment.value ?: "-", R.drawable.sk_debug_ic_chevron),
            DebugEntryItem("payments_transactions", context.getString(R.string.sk_debug_payments_transactions), R.drawable.sk_debug_ic_chevron),
            DebugGroupItem("payments_group_store_billing", context.getString(R.string.sk_debug_payments_group_store_billing)),
            DebugEntryItem("payments_purchases", context.getString(R.string.sk_debug_payments_purchases), R.drawable.sk_debug_ic_chevron),
            DebugGroupItem("payments_group_remote_config", context.getString(R.string.sk_debug_payments_group_remote_config)),
            DebugEntryItem("payments_state", context.getString(if (disabled) R.string.sk_debug_payments_disabled else R.string.sk_debug_payments_enabled)),
        )
    }

    companion object {
        const val `$stable` = 0
    }
}
