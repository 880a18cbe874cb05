package pellevan.saykit.core

import androidx.fragment.app.viewModels
import pellevan.saykit.R

/**
 * The consent popup screen: shows the SDK's consent popup.
 */
class DebugConsentPopupFragment : DebugListFragment() {
    private val model: AppViewModel by viewModels { AppViewModelFactory() }

    override fun getTitle(): String = getString(R.string.sk_debug_screen_consent_popup)

    override fun getViewModel(): DebugListViewModel = model
}
