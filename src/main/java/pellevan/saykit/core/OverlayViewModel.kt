/*
 * Lists one toggle for the performance overlay. The list is rebuilt from the overlay's current
 * visibility at start and again after each toggle's task finishes.
 */
package pellevan.saykit.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pellevan.saykit.R

/**
 * The interface screen (DebugScreenFragment): the switch that shows the performance overlay, with
 * its frames per second, CPU and memory, on every screen of the app.
 */
class OverlayViewModel(localizer: Localizer, savedStateHandle: SavedStateHandle) : BaseAdViewModel(savedStateHandle) {
    private val overlay = AppDependencies.debugPerformanceOverlay.value

    init {
        // The switch starts from the overlay's real state, not from a saved value.
        show(overlay.visible)
    }

    private fun show(performance: Boolean) {
        val context = AppDependencies.application.value
        items.value = listOf(
            DebugToggleItem(
                ID_SHOW_PERFORMANCE,
                context.getString(R.string.sk_debug_interface_show_performance),
                context.getString(R.string.sk_debug_interface_show_performance_subtitle),
                performance,
            )
        )
    }

    override fun onItemToggled(item: DebugToggleItem, checked: Boolean) {
        // Checking runs ShowPerformanceTask and unchecking runs ResetSessionTask; each is a
        // suspending function that takes the coroutine scope.
        val task: suspend (CoroutineScope) -> Unit = if (checked) ShowPerformanceTask(overlay) else ResetSessionTask(overlay)
        viewModelScope.launch {
            task(this)
            // Rebuilt from overlay.visible after the task, so if the task did not change
            // visibility the switch returns to its old position.
            show(overlay.visible)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        const val ID_SHOW_PERFORMANCE = "interface_show_performance"
    }
}
