/*
 * Streams entries one at a time, making folders as needed and writing each file as it arrives, so
 * no archive is held whole in memory.
 */
package pellevan.saypromo.common

import java.io.File
import java.util.zip.ZipInputStream
import okio.BufferedSource
import pellevan.saypromo.SayPromoThrowable

/** Unpacks a zip stream into a folder; an entry that would land outside it is refused. */
class ZipExtractor {
    fun extract(source: BufferedSource, targetDir: File) {
        val root = targetDir.canonicalFile
        ZipInputStream(source.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val file = File(root, entry.name).canonicalFile
                // Both paths are canonical, and the check adds a trailing separator. This catches
                // "../" entries and also a sibling folder such as target2 that shares the prefix
                // of target. An entry that resolves to the root itself is refused as well.
                if (!file.path.startsWith(root.path + File.separator)) {
                    throw SayPromoThrowable.IoFile("Zip entry outside the target: ${entry.name}")
                }
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    file.outputStream().use { zip.copyTo(it) }
                }
            }
        }
    }
}
