/*
 * Each screen pairs a title string resource with a fragment constructor. Screens with inMenu left
 * true become the first screen's rows, and the rest are opened only from another screen, grouped
 * below by the screen that opens them. Reordering the constants reorders the menu, and
 * DebugMenuFragment finds a screen by its constant name, so renaming a constant changes which row
 * ids resolve.
 */
package pellevan.saykit.core

import androidx.fragment.app.Fragment
import pellevan.saykit.R

/**
 * The screens the debug menu opens, in the order its first screen lists those inMenu.
 */
enum class DebugScreen(val title: Int, private val create: () -> Fragment, val inMenu: Boolean = true) {
    FPS_LOGS(R.string.sk_debug_screen_fps_logs, ::FpsLogsFragment),
    STORAGE(R.string.sk_debug_screen_storage, ::StorageFragment),
    GENERAL_INFO(R.string.sk_debug_screen_general_info, ::DebugGeneralInfoFragment),
    INTERFACE(R.string.sk_debug_screen_interface, ::DebugScreenFragment),
    ACTIONS(R.string.sk_debug_screen_actions, ::DebugActionsFragment),
    ADS(R.string.sk_debug_screen_ads, ::DebugAdsFragment),
    PAYMENTS(R.string.sk_debug_screen_payments, ::PaymentsDebugFragment),
    REMOTE_CONFIG(R.string.sk_debug_screen_remote_config, ::DebugRemoteConfigFragment),
    APPLICATION_SETTINGS(R.string.sk_debug_screen_application_settings, ::DebugConsentFragment),

    // opened from the ads screen: a page of ads (ARG_TYPE, a Setting)
    AD_TYPE(R.string.sk_debug_ads_shown_ads, ::SupportPageFragment, false),
    // and the ad places of one ads group (ARG_PATH)
    AD_PATH(R.string.sk_debug_screen_ads, ::DebugPathFragment, false),

    // opened from the payments screen
    BILLING_ENVIRONMENT(R.string.sk_debug_screen_billing_environment, ::BillingDebugFragment, false),
    SAYPAY_TRANSACTIONS(R.string.sk_debug_screen_saypay_transactions, ::SayPayTransactionsFragment, false),
    STORE_PURCHASES(R.string.sk_debug_screen_store_purchases, ::StorePurchasesFragment, false),

    // opened from the remote config screen
    CHOOSE_CONFIG(R.string.sk_debug_config_choose, ::DebugChooseConfigFragment, false),
    CURRENT_CONFIG(R.string.sk_debug_config_current, ::DebugCurrentConfigFragment, false),
    LOCALIZATIONS(R.string.sk_debug_config_localizations, ::DebugLocalizationsFragment, false);

    /**
     * The constructor reference runs on every call, so each call returns a new fragment instance.
     */
    fun createFragment(): Fragment = create()
}
