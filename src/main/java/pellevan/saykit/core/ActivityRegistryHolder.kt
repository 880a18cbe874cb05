package pellevan.saykit.core

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activity that is started now, for code that shows screens; null while none is.
 */
class ActivityRegistryHolder : ActivityCallbacks, ActivityHolder {
    @Volatile
    var activityReference: WeakReference<Activity>? = null

    override fun onStarted(activity: Activity) {
        activityReference = WeakReference(activity)
    }

    override fun onStopped(activity: Activity) {
        // Another activity may already have started on top of this one.
        if (activityReference?.get() === activity) activityReference = null
    }

    override fun getActivity(): Activity? = activityReference?.get()
}
