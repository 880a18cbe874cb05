/*
 * Declares all folder access of the module. Most calls suspend, since they touch the disk, and
 * every path rests on the two base folders from CacheDirectories.
 */
package pellevan.saypromo.manager

import java.io.File
import pellevan.saypromo.common.CacheDirectories

/**
 * The module's folders: loaded ads under files/SayPromo/<id>, templates under
 * cache/SayPromo/templates/<id>, offline creatives under files/SayPromoOffline/<type>/<id>.
 */
interface FilesManager {
    val creativesCacheDirectory: File
    val offlineCreativesDirectory: File

    suspend fun clearCreative(creativeId: String)
    suspend fun clearAllCreatives()
    suspend fun getCreativeDirectory(creativeId: String): File
    suspend fun getCreativeTmpDirectory(creativeId: String): File
    suspend fun getCreativeFile(creativeId: String): File
    suspend fun clearTemplatesCache()
    suspend fun getTemplateDir(templateId: String): File
    suspend fun getTemplateIndexFile(templateId: String): File
    /**
     * Marks a template as used, which sets its place in the most recently used order that trimming
     * keeps.
     */
    suspend fun touchTemplate(templateId: String)

    /** Keeps the keep most recently used templates. */
    suspend fun trimTemplatesCache(keep: Int = TEMPLATES_KEPT)
    suspend fun getOfflineCreativeDirectory(type: String, creativeId: String): File
    suspend fun getOfflineCreativeTmpDirectory(type: String, creativeId: String): File
    /**
     * Ids already on disk for a type; getOfflineRequest can pass them as excludeIds.
     */
    suspend fun listOfflineCreativeIds(type: String): List<String>
    suspend fun clearOfflineType(type: String)
    suspend fun clearAllOffline()

    interface Dependencies {
        val cacheDirectories: CacheDirectories
    }

    companion object {
        const val TEMPLATES_KEPT = 5
    }
}
