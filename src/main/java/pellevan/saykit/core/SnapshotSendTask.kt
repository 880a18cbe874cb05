/*
 * Holds one crash key, value and time snapshot and passes them to CrashTracker.cacheCrashEvent
 * when invoked.
 */
package pellevan.saykit.core

import pellevan.shared.platform.TimeSnapshot

internal class SnapshotSendTask(
    private val sender: CrashTracker,
    private val key: String,
    private val value: String,
    private val snapshot: TimeSnapshot,
) {
    suspend operator fun invoke() {
        sender.cacheCrashEvent(key, value, snapshot)
    }
}
