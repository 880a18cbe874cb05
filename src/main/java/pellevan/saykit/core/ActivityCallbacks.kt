/*
 * Receives activity start and stop notifications, each with the activity concerned.
 */
package pellevan.saykit.core

import android.app.Activity

interface ActivityCallbacks {
    fun onStarted(activity: Activity)

    fun onStopped(activity: Activity)
}
