package pellevan.saykit.core

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The rows of a debug list screen (DebugListFragment), in the order they are shown.
 */
abstract class DebugListViewModel : ViewModel() {
    val items = MutableStateFlow<List<DebugEntry>>(emptyList())
}
