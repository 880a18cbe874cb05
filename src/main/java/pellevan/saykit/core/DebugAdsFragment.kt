package pellevan.saykit.core

import androidx.fragment.app.viewModels
import pellevan.saykit.R

/**
 * The ads screen: a switch per kind of ad.
 */
class DebugAdsFragment : DebugListFragment() {
    private val model: AdsViewModel by viewModels { AdsViewModelFactory() }

    override fun getTitle(): String = getString(R.string.sk_debug_screen_ads)

    override fun getViewModel(): DebugListViewModel = model
}
