/*
 * directory resolves the path once, on first read, and does not create the folder.
 */
package pellevan.saykit.core

import java.io.File

/**
 * The folder that holds the app's SharedPreferences files (<name>.xml), under its data folder.
 */
class SharedPrefsDirectory(private val dependencies: ContextHolder) {
    val directory: Lazy<File> = lazy { File(dependencies.context.applicationInfo.dataDir, "shared_prefs") }
}
