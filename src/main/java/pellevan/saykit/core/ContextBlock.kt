/*
 * A one-step action: execute calls the controller's showDialog when show is true, and otherwise
 * returns having done nothing.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

/**
 * The progress dialog's step that ContextRunner runs: show starts the dialog's clock.
 */
internal class ContextBlock(private val controller: ProgressDialogController, private val show: Boolean) {
    suspend fun execute(scope: CoroutineScope) {
        if (show) controller.showDialog()
    }
}
