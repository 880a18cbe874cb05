package pellevan.shared.manager

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Tells whether the app holds a runtime permission.
 */
class PermissionManager(private val dependencies: Dependencies) {

    interface Dependencies {
        val context: Context
    }

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(dependencies.context, permission) == PackageManager.PERMISSION_GRANTED
}
