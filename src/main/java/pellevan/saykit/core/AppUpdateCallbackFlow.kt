/*
 * Serves as the producer block of a callback flow: it shows the update dialog on the main context,
 * hands the dialog the flow's channel for its taps, and keeps the dialog up until the flow closes.
 */
package pellevan.saykit.core

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

/**
 * The update popup's work: its dialog on the activity in front, each button tap sent as Unit, until
 * the collector stops; then the dialog is dismissed.
 */
internal class AppUpdateCallbackFlow(
    private val popup: AppUpdateContext,
    private val title: String,
    private val description: String,
    private val button: String,
) : suspend (ProducerScope<in Unit>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<in Unit>) {
        val dialog = withContext(popup.coroutineContexts.main) {
            // Suspends here until some activity is started, then builds the dialog over it.
            popup.createDialog(scope.channel, popup.activityRegistry.awaitActivity(), title, description, button).apply { show() }
        }
        scope.awaitClose { dialog.dismiss() }
    }
}
