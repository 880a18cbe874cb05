/*
 * Gives the host app's package name and version, read through the Context that Dependencies
 * supplies.
 */
package pellevan.shared.common

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The host application's package name and version, read from its PackageManager.
 */
class AppInfo(private val dependencies: Dependencies) {

    interface Dependencies {
        val context: Context
    }

    /**
     * name is the manifest's versionName, which may be missing; code is the full (long) version
     * code.
     */
    class Version(
        val name: String?,
        val code: Long,
    )

    /**
     * Read from the context on every access, not cached.
     */
    val packageName: String
        get() = dependencies.context.packageName

    // The version cannot change while the process runs, so it is read once.
    val version: Version by lazy {
        // Flags 0 asks only for the basic PackageInfo of the app's own package.
        val packageInfo = dependencies.context.packageManager.getPackageInfo(packageName, 0)
        // PackageInfoCompat combines the major and minor version codes on every API level.
        Version(
            name = packageInfo.versionName,
            code = PackageInfoCompat.getLongVersionCode(packageInfo),
        )
    }
}
