package pellevan.saykit.core

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The rows of a debug list screen (DebugListFragment), in the order they are shown.
 */
abstract class DebugListViewModel : ViewModel() {
    val items = MutableStateFlow<List<DebugEntry>>(emptyList())

    /**
     * A tap on a switch row asks for checked; the row shows it once the view model has set it.
     */
    open fun onItemToggled(item: DebugToggleItem, checked: Boolean) {
    }

    /**
     * A tap on a row of a screen that does not say where its rows lead (DebugListFragment).
     */
    open fun onEntryClicked(entry: DebugEntry) {
    }

    /**
     * A tap on an option row (DebugOptionViewHolder, DebugRadioViewHolder).
     */
    open fun onOptionSelected(option: DebugOption) {
    }
}
