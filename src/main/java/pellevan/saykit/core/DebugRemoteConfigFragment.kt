package pellevan.saykit.core

import androidx.fragment.app.viewModels
import pellevan.saykit.R

/**
 * The remote config screen: a new fetch, the config saved (current config), and the ad settings
 * of the config in force.
 */
class DebugRemoteConfigFragment : DebugListFragment() {
    private val model: ConfigViewModel by viewModels { ConfigViewModelFactory2() }

    override fun getTitle(): String = getString(R.string.sk_debug_screen_remote_config)

    override fun getViewModel(): DebugListViewModel = model

    override fun onEntryClicked(entry: DebugEntry) {
        if (entry.id == ConfigViewModel.ID_CURRENT_CONFIG) DebugNavigator.navigate(requireActivity() as DebugNavigator, DebugScreen.CURRENT_CONFIG)
        else super.onEntryClicked(entry)
    }
}
