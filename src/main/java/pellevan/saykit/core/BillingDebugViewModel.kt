/*
 * Debug screen model for choosing a billing environment. Each load lists the environments with the
 * current one marked, and picking a row writes the setting and reloads.
 */
package pellevan.saykit.core

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The billing environment screen (BillingDebugFragment) for the SayPay requests or the web shop
 * (arg_env_mode "say_pay" or "web_shop"): a row per environment, the chosen one checked, and one
 * to clear the choice.
 */
class BillingDebugViewModel(
    override val context: Context,
    private val debugSettings: DebugSettingsImpl,
    savedStateHandle: SavedStateHandle,
    logger: Logger,
) : BaseViewModel(savedStateHandle.get<String>("arg_env_mode") ?: MODE_SAY_PAY, logger), BillingEnvironmentOwner {
    override val environmentsState: MutableStateFlow<List<DebugEntry>> get() = items

    /**
     * Re-read on each use, so load and onOptionSelected touch the setting that matches key:
     * web_shop gets the web-shop setting, anything else the SayPay one.
     */
    private val selected get() = if (key == MODE_WEB_SHOP) debugSettings.webShopEnvironment else debugSettings.sayPayEnvironment

    init {
        load()
    }

    override fun load() = BillingEnvironmentLoader(selected.value ?: "", this).load()

    override fun onOptionSelected(option: DebugOption) {
        // The clear row, or any option that is not an environment row, stores null; an environment
        // row's id must be an enum name, or valueOf throws.
        selected.value = if (option is BillingEnvironmentItem) BillingEnvironment.valueOf(option.id).value else null
        load()
    }

    companion object {
        const val factoryId = 0
        const val MODE_SAY_PAY = "say_pay"
        const val MODE_WEB_SHOP = "web_shop"
    }
}
