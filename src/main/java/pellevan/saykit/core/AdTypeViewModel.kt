/*
 * View model that reads a Setting name from its saved-state arguments when it is built, then
 * starts loading data for that type in its own coroutine scope.
 */
package pellevan.saykit.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AdTypeViewModel(
    val adRepository: AdRepository,
    val settingsRepository: ConfigProvider,
    args: SavedStateHandle
) : BaseAdViewModel(args) {

    init {
        // If the argument string names no Setting constant, enumValueOf throws and construction
        // fails.
        val type = enumValueOf<Setting>(args.get<String>(ARG_TYPE) ?: "")
        viewModelScope.launch {
            adTypeLoadData(type)
        }
    }

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"
        const val VERSION = 0
    }
}
