/*
 * The folder is made once, on first read of directory; later reads reuse the same File.
 */
package pellevan.saykit.core

import java.io.File

/**
 * The SDK's folder among the app's files, made on first use: the saved configs and the live-update
 * state live there.
 */
class StorageDirectory(private val dependencies: ContextHolder) {
    val directory: Lazy<File> = lazy { File(dependencies.context.filesDir, "saykit").apply { mkdirs() } }
}
