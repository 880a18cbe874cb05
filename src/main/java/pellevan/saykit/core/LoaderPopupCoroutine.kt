/*
 * Shows a non-cancelable spinner dialog on the main thread over the registry's activity, and keeps
 * it up until the coroutine is cancelled.
 */
package pellevan.saykit.core

import android.app.Dialog
import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

/**
 * The loader popup's work: a spinner that the player cannot dismiss, on the activity in front,
 * until the coroutine is cancelled.
 */
internal class LoaderPopupCoroutine(private val popup: LoaderPopup) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val dialog = Dialog(popup.activityRegistry.awaitActivity()).apply {
                setCancelable(false)
                setContentView(ProgressBar(context))
                show()
            }
            // The coroutine only ends by cancellation, and finally dismisses the dialog then, so
            // cancelling the job is how the popup closes.
            try {
                awaitCancellation()
            } finally {
                dialog.dismiss()
            }
        }
    }
}
