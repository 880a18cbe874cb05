/*
 * List screen whose rows and taps come from the SessionViewModel that ChooseConfigViewModelFactory
 * builds, scoped to this fragment through viewModels.
 */
package pellevan.saykit.core

import androidx.fragment.app.viewModels
import pellevan.saykit.R

/**
 * The choose config screen: binds a saved config.
 */
class DebugChooseConfigFragment : DebugListFragment() {
    private val model: SessionViewModel by viewModels { ChooseConfigViewModelFactory() }

    override fun getTitle(): String = getString(R.string.sk_debug_config_choose)

    override fun getViewModel(): DebugListViewModel = model
}
