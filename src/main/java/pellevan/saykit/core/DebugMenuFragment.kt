/*
 * Lists the debug menu's root rows from an ApplicationViewModel. A tap on the engine-menu row asks
 * the model for the engine's own menu and closes the activity, and any other row opens the
 * DebugScreen its id names.
 */
package pellevan.saykit.core

import androidx.fragment.app.viewModels
import pellevan.saykit.R
import pellevan.saykit.feature.debug.DebugMenuActivity

/**
 * The debug menu's first screen. Its action closes the menu, since the engine shows its own.
 */
class DebugMenuFragment : DebugListFragment() {
    private val model: ApplicationViewModel by viewModels { ApplicationViewModelFactory() }

    override fun getTitle(): String = getString(R.string.sk_debug_menu_title)

    override fun getViewModel(): DebugListViewModel = model

    override fun onEntryClicked(entry: DebugEntry) {
        // Every other row id must match a DebugScreen constant exactly, because valueOf throws
        // IllegalArgumentException for any other name.
        if (entry.id == ApplicationViewModel.ACTION_OPEN_UNITY_DEBUG_MENU) {
            model.requestUnityDebugMenu()
            requireActivity().finish()
        } else {
            (requireActivity() as DebugMenuActivity).navigate(DebugScreen.valueOf(entry.id), null)
        }
    }
}
