/*
 * Moves the debug button to a new activity. The old button view leaves its parent, the reference
 * is cleared, and if an activity is given the button is shown there with the callback.
 */
package pellevan.saykit.core

import android.app.Activity
import android.view.ViewGroup

internal class DetachViewJob(
    private val button: DebugButton,
    private val callback: () -> Unit,
) {
    fun run(activity: Activity?) {
        // Failures while detaching the old view are ignored.
        try {
            button.button?.let { existing ->
                val parent = existing.parent
                (parent as? ViewGroup)?.removeView(existing)
            }
        } catch (ignored: Throwable) {
        }

        // Cleared even if detaching threw, so showButton starts with no button.
        button.button = null

        // A null activity leaves the button hidden.
        if (activity != null) {
            DebugButton.showButton(button, activity) { callback() }
        }
    }
}
