package pellevan.saykit.core

import androidx.fragment.app.viewModels
import pellevan.saykit.R

/**
 * The config binding screen: what the config binding store holds.
 */
class DebugConfigBindingFragment : DebugListFragment() {
    private val model: RewardedViewModel by viewModels { RewardedViewModelFactory() }

    override fun getTitle(): String = getString(R.string.sk_debug_screen_config_binding)

    override fun getViewModel(): DebugListViewModel = model
}
