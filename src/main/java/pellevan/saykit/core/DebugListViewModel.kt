/*
 * Holds the full rows in items and the search text in query. shownItems combines the two, so
 * changing either one filters the rows again. Subclasses fill items and override the tap hooks,
 * which do nothing by default.
 */
package pellevan.saykit.core

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The rows of a debug list screen (DebugListFragment), in the order they are shown.
 */
abstract class DebugListViewModel : ViewModel() {
    val items = MutableStateFlow<List<DebugEntry>>(emptyList())

    /** The text in the screen's search field (SearchQueryListener). */
    val query = MutableStateFlow("")

    /** The rows shown: while a search text is set, those whose name or value holds it. */
    val shownItems = combine(items, query) { rows, text ->
        if (text.isEmpty()) rows else rows.filter {
            // Matching ignores case, and only name/value rows and link rows can match. Headings,
            // switches and all other rows drop out while a search is active. For example, "ads"
            // matches a DebugItem named "Ads shown".
            when (it) {
                is DebugItem -> it.name.contains(text, true) || it.value.contains(text, true)
                is DebugEntryItem -> it.title.contains(text, true)
                else -> false
            }
        }
    }

    fun setQuery(query: String) {
        this.query.value = query
    }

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
