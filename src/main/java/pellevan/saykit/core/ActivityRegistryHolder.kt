/*
 * Tracks the last started activity weakly through start and stop callbacks, mirroring whether one
 * is held in activityState.
 */
package pellevan.saykit.core

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The activity that is started now, for code that shows screens; null while none is.
 */
class ActivityRegistryHolder : ActivityCallbacks, ActivityHolder {
    /**
     * Volatile so readers on other threads see each write, and weak so a held activity can still
     * be garbage-collected.
     */
    @Volatile
    var activityReference: WeakReference<Activity>? = null

    /** Whether an activity is started; follows activityReference. */
    override val activityState = MutableStateFlow(false)

    override fun onStarted(activity: Activity) {
        activityReference = WeakReference(activity)
        activityState.value = true
    }

    override fun onStopped(activity: Activity) {
        // Another activity may already have started on top of this one.
        if (activityReference?.get() === activity) {
            activityReference = null
            activityState.value = false
        }
    }

    /**
     * Null if nothing is held or the referent was collected.
     */
    override fun getActivity(): Activity? = activityReference?.get()
}
