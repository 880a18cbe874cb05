/*
 * Rows come from a ConfigViewModel. The three navigation rows open their sub-screens through the
 * activity with no arguments, and every other row goes to DebugListFragment's own handling.
 */
package pellevan.saykit.core

import androidx.fragment.app.viewModels
import pellevan.saykit.R

/**
 * The remote config screen: choose config, the config saved (current config), localizations, and
 * the ad settings of the config in force.
 */
class DebugRemoteConfigFragment : DebugListFragment() {
    private val model: ConfigViewModel by viewModels { RemoteConfigViewModelFactory() }

    override fun getTitle(): String = getString(R.string.sk_debug_screen_remote_config)

    override fun getViewModel(): DebugListViewModel = model

    override fun onEntryClicked(entry: DebugEntry) {
        // Unknown ids map to null, so the elvis operator hands them to super. The activity must
        // implement DebugNavigator, or the cast throws ClassCastException.
        when (entry.id) {
            ConfigViewModel.ID_CHOOSE_CONFIG -> DebugScreen.CHOOSE_CONFIG
            ConfigViewModel.ID_CURRENT_CONFIG -> DebugScreen.CURRENT_CONFIG
            ConfigViewModel.ID_LOCALIZATIONS -> DebugScreen.LOCALIZATIONS
            else -> null
        }?.let { DebugNavigator.navigate(requireActivity() as DebugNavigator, it) } ?: super.onEntryClicked(entry)
    }
}
