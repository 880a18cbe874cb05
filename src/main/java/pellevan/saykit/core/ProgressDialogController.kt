/*
 * Tracks a progress dialog tied to the current activity. On each activity change, the collector
 * started in init dismisses any dialog and forgets it. showDialog records the current duration on
 * the main context. Both steps take the same mutex, so dismissing and recording never interleave.
 */
package pellevan.saykit.core

import android.app.Dialog
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ProgressDialogController(val source: SayKitContainer) :
    ProgressDialogApi,
    ProgressDialogDependencies by source {

    private var dialog: Dialog? = null
    private val mutex = Mutex()
    private val timeout = 500L.toDuration(DurationUnit.MILLISECONDS)
    private var elapsed = Duration.ZERO

    init {
        ActivityChangesFlow((source.activityProviderLazy.value as ActivityProviderImpl).activityFlow)
            .onEach {
                mutex.withLock {
                    // The field is cleared after dismissing, so a dialog from the previous
                    // activity is not dismissed twice.
                    dialog?.dismiss()
                    dialog = null
                }
            }
            .launchIn(source.scopeLazy.value)
    }

    suspend fun showDialog() {
        withContext(coroutineContexts.main) {
            mutex.withLock {
                elapsed = currentDuration.value
            }
        }
    }
}
