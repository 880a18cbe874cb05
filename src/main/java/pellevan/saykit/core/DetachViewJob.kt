package pellevan.saykit.core

import android.app.Activity
import android.view.ViewGroup

class DetachViewJob(
    private val button: DebugButton,
    private val callback: () -> Unit,
) {
    fun run(activity: Activity?) {
        // Failures while detaching the old view are ignored.
        try {
            // A failed detach still clears the reference below.
            button.buttonView?.let { existing ->
                val parent = existing.parent
                (parent as? ViewGroup)?.removeView(existing)
            }
        } catch (ignored: Throwable) {
        }

        button.buttonView = null

        // With a null activity the button is left detached.
        if (activity != null) {
            button.attach(activity) { callback() }
        }
    }
}
