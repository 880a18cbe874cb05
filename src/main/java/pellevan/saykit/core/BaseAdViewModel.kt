/*
 * Feeds a debug list from an ads-page state: whatever is written to mutableAdsState becomes the
 * inherited items list while viewModelScope lives, and mapToUiItems builds rows from ad places.
 */
package pellevan.saykit.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A debug list screen's view model that is opened with arguments (ARG_TYPE, ARG_PATH, ...): the
 * fragment's arguments arrive in its saved state.
 */
abstract class BaseAdViewModel(val savedStateHandle: SavedStateHandle) : DebugListViewModel() {
    /** An ads page's state; its rows, or its error as one row, are the screen's rows. */
    val mutableAdsState = MutableStateFlow<AdsState?>(null)

    init {
        mutableAdsState.onEach {
            // A null state, which is the initial value, matches no branch, so items keep what they
            // had until a page arrives.
            when (it) {
                is AdsState.Success -> items.value = it.items
                is AdsState.Error -> items.value = listOf(DebugEntryItem("ads_state_error", it.message))
            }
        }.launchIn(viewModelScope)
    }

    /** A row per ad place: its placement name and its status. */
    internal fun mapToUiItems(ads: List<AdsPlace>): List<DebugEntry> =
        ads.map { DebugItem("ads_place_${it.placement}", it.placement, it.status?.javaClass?.simpleName ?: "-", null) }
}
