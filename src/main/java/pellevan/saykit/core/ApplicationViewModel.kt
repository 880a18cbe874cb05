/*
 * Fills its item list once, at construction: the engine's debug-menu action comes first, then one
 * chevron row for each debug screen marked inMenu, in enum order.
 */
package pellevan.saykit.core

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import pellevan.saykit.R
import pellevan.saykit.SayKit

/**
 * The debug menu's first screen: the action that hands the game engine its own debug menu, then
 * one row per screen. ApplicationViewModelFactory builds it.
 */
class ApplicationViewModel(
    context: Application,
    sessionTracker: SessionTracker,
    appVersion: AppVersionWithSegment,
    configProvider: ConfigProvider,
    savedStateHandle: SavedStateHandle,
) : BaseAdViewModel(savedStateHandle) {
    init {
        // Each screen row uses its enum name as its id and its title resource as its text; the
        // action row has no icon.
        items.value = listOf(DebugEntryItem(ACTION_OPEN_UNITY_DEBUG_MENU, context.getString(R.string.sk_debug_action_open_unity_debug_menu))) +
            DebugScreen.entries.filter { it.inMenu }.map { DebugEntryItem(it.name, context.getString(it.title), R.drawable.sk_debug_ic_chevron) }
    }

    /**
     * Asks the engine to open its debug menu (SayKitBridgeCallback.onDebugMenuRequested).
     */
    fun requestUnityDebugMenu() {
        // tryEmit does not suspend, so this can be called from a plain click handler.
        SayKit.Debug.openUnityDebugMenuRequest.tryEmit(Unit)
    }

    companion object {
        const val ACTION_OPEN_UNITY_DEBUG_MENU = "action_open_unity_debug_menu"
    }
}
