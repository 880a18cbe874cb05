/*
 * Each add stamps the report with the current date-time text and prepends it to the state flow
 * that logs exposes read-only.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import pellevan.shared.common.CurrentDateTime

/**
 * The FPS reports of this process (SayKit.Debug.fpsLog), newest first, for the debug menu's FPS
 * logs screen. Only the last MAX_LOGS are kept.
 */
class FpsLogStore(private val currentDateTime: CurrentDateTime) {
    private val mutableLogs = MutableStateFlow<List<FpsLog>>(emptyList())

    val logs: StateFlow<List<FpsLog>> = mutableLogs

    fun add(value: String) {
        val log = FpsLog(currentDateTime.value, value)
        // update reapplies the transform on contention, so concurrent adds are kept; with 100
        // stored, the next add drops the oldest.
        mutableLogs.update { (listOf(log) + it).take(MAX_LOGS) }
    }

    companion object {
        const val MAX_LOGS = 100
    }
}
