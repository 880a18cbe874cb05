/*
 * ViewModel that, when created, loads the config and shows the ads whose path exactly equals the
 * ARG_PATH argument. It publishes either a success list or an error message to mutableAdsState.
 */
package pellevan.saykit.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PathViewModel(
    val configProvider: RemoteConfigManager,
    savedStateHandle: SavedStateHandle,
) : BaseAdViewModel(savedStateHandle) {
    /**
     * A missing argument becomes an empty string, which is then reported as the "Path is empty"
     * error.
     */
    val path = savedStateHandle.get<String>("ARG_PATH") ?: ""

    init {
        // Loading starts in init and runs in viewModelScope, so it is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            loadPathState()
        }
    }

    private suspend fun loadPathState() {
        if (path.isBlank()) {
            mutableAdsState.value = AdsState.Error("Path is empty")
        } else {
            when (val configResult = configProvider.getConfig(false)) {
                is ConfigResult.Success -> {
                    // For example, with path "main" and no ads whose path is "main", the state
                    // becomes the error "There are no main ads".
                    val ads = configResult.value.ads().filter { it.path() == path }
                    mutableAdsState.value = if (ads.isEmpty()) {
                        AdsState.Error("There are no $path ads")
                    } else {
                        AdsState.Success(mapToUiItems(ads))
                    }
                }

                is ConfigResult.Error -> {
                    mutableAdsState.value = AdsState.Error(configResult.message)
                }
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
