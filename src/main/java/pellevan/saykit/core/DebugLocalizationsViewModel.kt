/*
 * Rebuilds the rows on every emission of the current language. Each language becomes a link row
 * whose id is its own name, and the current one is titled, for example, "en (current)".
 */
package pellevan.saykit.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pellevan.saykit.R

/**
 * The localizations screen: one row per language the downloaded files hold, listed again whenever
 * the files are read anew.
 */
class DebugLocalizationsViewModel(localizer: LocalizationManager, savedStateHandle: SavedStateHandle) : BaseAdViewModel(savedStateHandle) {
    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        localizer.language.onEach { current ->
            items.value = localizer.languages.map { language ->
                DebugEntryItem(language, if (language == current) "$language (current)" else language, R.drawable.sk_debug_ic_chevron)
            }
        }.launchIn(viewModelScope)
    }

    companion object {
        const val VERSION = 0
    }
}
