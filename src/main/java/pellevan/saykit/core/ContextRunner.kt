/*
 * Runs a ContextBlock for a ProgressDialogController on that controller's io coroutine context.
 */
package pellevan.saykit.core

import kotlinx.coroutines.withContext

interface ContextRunner {
    companion object {
        suspend fun runWithContext(runner: ContextRunner) {
            // A runner of any other type throws ClassCastException here.
            val controller = runner as ProgressDialogController
            withContext(controller.coroutineContexts.io) { ContextBlock(controller, true).execute(this) }
        }
    }
}
