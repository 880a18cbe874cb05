package pellevan.saykit.core

import androidx.fragment.app.viewModels
import pellevan.saykit.R

/**
 * The app session screen: the app session, and the choose config rows.
 */
class DebugAppSessionFragment : DebugListFragment() {
    private val model: SessionViewModel by viewModels { AppViewModelFactory2() }

    override fun getTitle(): String = getString(R.string.sk_debug_general_app_session)

    override fun getViewModel(): DebugListViewModel = model
}
