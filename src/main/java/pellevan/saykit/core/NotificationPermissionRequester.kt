/*
 * Decides whether notifications can go out now and, when they cannot, starts the system permission
 * dialog on the current activity.
 */
package pellevan.saykit.core

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for the notification permission (Android 13+) on the activity that is started. Call on
 * the main thread.
 */
class NotificationPermissionRequester(private val deps: AdServicesProvider) {

    /** Returns true when notifications may be posted already; false when asked or no activity is there to ask on. */
    fun requestIfNeeded(): Boolean {
        // Before Android 13, posting needs no runtime permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(deps.context.value, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) return true
        val activity = deps.activityRegistry.activityReference?.get()
        if (activity == null) {
            LogHelper.logError(deps.logger, "NotificationPermissionRequester", "requestIfNeeded", "No started activity to ask on", null)
            return false
        }
        // The request is asynchronous and its answer reaches the activity's permission result
        // callback with REQUEST_CODE, so false is returned here.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
        return false
    }

    companion object {
        /**
         * This is the request code the activity sees in the permission result.
         */
        const val REQUEST_CODE = 0x5a17
    }
}
