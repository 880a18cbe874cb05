/*
 * showAlert forwards to showMessage, which moves to the main context before touching the dialog.
 * It answers PopupSuccess(false) for a finishing activity and PopupSuccess(true) once show has
 * returned. A null title just leaves the title unset.
 */
package pellevan.saykit.core

import android.app.Activity
import android.app.AlertDialog
import kotlinx.coroutines.withContext

/** A plain alert with an optional title, a message and one button that closes it; not shown over a closing activity. */
class DialogPresenterImpl(private val dependencies: CoroutineProvider) : DialogPresenter {
    suspend fun showMessage(activity: Activity, title: Int?, message: Int, action: Int): PopupResult =
        withContext(dependencies.coroutineContexts.main) {
            if (activity.isFinishing) return@withContext PopupSuccess(false)
            // The null click listener still lets the button close the dialog.
            AlertDialog.Builder(activity).apply { title?.let { setTitle(it) } }
                .setMessage(message).setPositiveButton(action, null).show()
            PopupSuccess(true)
        }

    override suspend fun showAlert(activity: Activity, title: Int, message: Int, action: Int) =
        showMessage(activity, title, message, action)
}
