/*
 * Plain list screen: its rows come from the StateHolderViewModel that ConfigViewModelFactory
 * builds for this fragment. It has no search and uses the default tap handling.
 */
package pellevan.saykit.core

import androidx.fragment.app.viewModels
import pellevan.saykit.R

/**
 * The current config screen: the config saved for this version, part by part.
 */
class DebugCurrentConfigFragment : DebugListFragment() {
    private val model: StateHolderViewModel by viewModels { ConfigViewModelFactory() }

    override fun getTitle(): String = getString(R.string.sk_debug_config_current)

    override fun getViewModel(): DebugListViewModel = model
}
