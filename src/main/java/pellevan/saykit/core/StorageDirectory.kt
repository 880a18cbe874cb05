package pellevan.saykit.core

import java.io.File

/**
 * The SDK's folder in the app's files, where it keeps storage.json and the files it downloads.
 * It is made on first read.
 */
class StorageDirectory(dependencies: ContextHolder) {
    @JvmField
    val directory: Lazy<File> = lazy { File(dependencies.context.filesDir, "saykit").apply { mkdirs() } }
}
