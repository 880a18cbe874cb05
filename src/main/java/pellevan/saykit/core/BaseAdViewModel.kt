package pellevan.saykit.core

import androidx.lifecycle.SavedStateHandle

/**
 * A debug list screen's view model that is opened with arguments (ARG_TYPE, ARG_PATH, ...): the
 * fragment's arguments arrive in its saved state.
 */
abstract class BaseAdViewModel(val savedStateHandle: SavedStateHandle) : DebugListViewModel()
