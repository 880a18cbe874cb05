package pellevan.saykit.core

import kotlinx.coroutines.flow.StateFlow

/** Whether an activity of the app is started (visible) and whether one is resumed (in front). */
interface ActivityHolder {
    val activityState: StateFlow<Boolean>
    val foregroundState: StateFlow<Boolean>
}
