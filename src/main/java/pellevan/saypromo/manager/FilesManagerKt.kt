/*
 * Maps creative, template and offline-creative ids to directories under the cache roots supplied
 * by the dependencies, and deletes or prunes them. Each root is created lazily on first access,
 * and every suspend method calls checkIsActive before touching the file system. Getters only build
 * File paths and never create the per-id directories. Creatives and offline creatives pair each id
 * folder with a "_tmp_" sibling, while templates are pruned by modification time, which
 * touchTemplate refreshes.
 */
package pellevan.saypromo.manager

import java.io.File

import pellevan.saypromo.util.deleteAllInnerFiles
import pellevan.shared.util.checkIsActive

@Suppress("FunctionName")
fun FilesManager(dependencies: FilesManager.Dependencies): FilesManager = object : FilesManager, FilesManager.Dependencies by dependencies {
    // mkdirs runs only once, on the first access, so the root is not recreated if something later
    // deletes it; the clear methods here keep the root itself.
    override val creativesCacheDirectory by lazy {
        val file = File(cacheDirectories.internalFiles, "SayPromo")
        file.mkdirs()
        file
    }

    override suspend fun clearCreative(creativeId: String) {
        checkIsActive()
        creativesCacheDirectory.deleteAllInnerFiles {
            // Matches the creative's own directory and any entry whose name begins with the
            // "_tmp_" prefix plus this id.
            it == creativeId || it.startsWith("_tmp_${creativeId}")
        }
    }

    override suspend fun clearAllCreatives() {
        checkIsActive()
        creativesCacheDirectory.deleteAllInnerFiles()
    }

    override suspend fun getCreativeDirectory(creativeId: String): File {
        checkIsActive()
        return File(creativesCacheDirectory, creativeId)
    }

    override suspend fun getCreativeTmpDirectory(creativeId: String): File {
        checkIsActive()
        return File(creativesCacheDirectory, "_tmp_${creativeId}")
    }

    override suspend fun getCreativeFile(creativeId: String): File {
        checkIsActive()
        val directory = getCreativeDirectory(creativeId = creativeId)
        return File(directory, "index.html")
    }

    val templatesCacheDirectory by lazy {
        File(cacheDirectories.internalCache, "SayPromo/templates").apply { mkdirs() }
    }

    override suspend fun clearTemplatesCache() {
        checkIsActive()
        templatesCacheDirectory.deleteAllInnerFiles()
    }

    override suspend fun getTemplateDir(templateId: String): File {
        checkIsActive()
        return File(templatesCacheDirectory, templateId)
    }

    override suspend fun getTemplateIndexFile(templateId: String): File {
        checkIsActive()
        val dir = getTemplateDir(templateId)
        return File(dir, "index.html")
    }

    override suspend fun touchTemplate(templateId: String) {
        checkIsActive()
        val dir = getTemplateDir(templateId)
        // A missing template directory is left alone rather than created just to set its
        // timestamp.
        if (!dir.exists()) return
        dir.setLastModified(System.currentTimeMillis())
    }

    // Keeps at most `keep` template directories, deleting the ones that come first in sort order.
    override suspend fun trimTemplatesCache(keep: Int) {
        checkIsActive()
        // listFiles returns null when the directory is missing or cannot be read, so nothing is
        // trimmed in that case.
        val files = templatesCacheDirectory.listFiles()
            ?.filter { it.isDirectory }
            ?: return
        if (files.size <= keep) return
        // Ascending lastModified puts the oldest first, so recently touched templates survive;
        // with 5 directories and keep = 3, excess is 2 and the two oldest are deleted.
        val sorted = files.sortedBy { it.lastModified() }
        val excess = (sorted.size - keep).coerceAtLeast(0)
        sorted.take(excess)
            .forEach { it.deleteRecursively() }
    }

    override val offlineCreativesDirectory by lazy {
        File(cacheDirectories.internalFiles, "SayPromoOffline").apply { mkdirs() }
    }

    override suspend fun getOfflineCreativeDirectory(type: String, creativeId: String): File {
        checkIsActive()
        return File(offlineTypeDirectory(type), creativeId)
    }

    override suspend fun getOfflineCreativeTmpDirectory(type: String, creativeId: String): File {
        checkIsActive()
        return File(offlineTypeDirectory(type), "_tmp_$creativeId")
    }

    override suspend fun listOfflineCreativeIds(type: String): List<String> {
        checkIsActive()
        // Temporary "_tmp_" directories are excluded, and sorting by name gives a stable order.
        return offlineTypeDirectory(type).listFiles()
            ?.filter { it.isDirectory && !it.name.startsWith("_tmp_") }
            ?.sortedBy { it.name }
            ?.map { it.name }
            ?: emptyList()
    }

    override suspend fun clearOfflineType(type: String) {
        checkIsActive()
        // Removes the type directory itself, whereas clearAllOffline empties the offline root but
        // keeps it.
        offlineTypeDirectory(type).deleteRecursively()
    }

    override suspend fun clearAllOffline() {
        checkIsActive()
        offlineCreativesDirectory.deleteAllInnerFiles()
    }

    private fun offlineTypeDirectory(type: String): File =
        File(offlineCreativesDirectory, type)
}
