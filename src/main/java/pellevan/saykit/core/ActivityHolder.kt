/*
 * Interface whose defaults derive state flows: activityState is a fresh snapshot of getActivity on
 * every read, and foregroundState comes from AppDependencies.
 */
package pellevan.saykit.core

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Gives the activity to show screens on (ActivityRegistryHolder: the one started now), whether an
 * activity of the app is started (visible) and whether the app is in the foreground.
 */
interface ActivityHolder {
    fun getActivity(): Activity?

    /** An activity given is started as long as it is held. */
    val activityState: StateFlow<Boolean>
        get() = MutableStateFlow(getActivity() != null)

    /**
     * Read anew each time from appState's current value.
     */
    val foregroundState: StateFlow<Boolean>
        get() = AppDependencies.appState.value.isForeground
}
