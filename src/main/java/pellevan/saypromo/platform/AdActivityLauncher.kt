/*
 * Starts the ad activity from the given activity, using the intent that createAdActivityIntent
 * builds. OfflineAd calls show only after its data is registered.
 */
package pellevan.saypromo.platform

import android.app.Activity
import pellevan.saypromo.screen.createAdActivityIntent

/** Opens the ad screen over activity, fixed in the orientation the activity has now. */
class AdActivityLauncher(private val activity: Activity) {
    fun show() {
        activity.startActivity(createAdActivityIntent(activity))
    }
}
