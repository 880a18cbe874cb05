/*
 * Maps an app version to one JSON file in the storage directory. read, write and copyFrom use the
 * running version's file, and versions recovers version names from file names. The directory and
 * ids come by delegation from AdServicesProvider.
 */
package pellevan.saykit.core

import java.io.File

/**
 * The config saved on disk, one file per app version: config_<app id>_<version>.json in the SDK's
 * storage directory. RemoteConfigsCleaner deletes the files of other versions.
 */
internal class ConfigCache(
    services: AdServicesProvider,
) : CleanerDependencies by services,
    AppInfoProvider by services {

    fun file(version: String? = appInfo.version.name): File =
        File(storageDirectory.directory.value, "config_${appIdProvider.appId}_$version.json")

    /** The app versions that have a saved config. */
    fun versions(): List<String> {
        val prefix = "config_${appIdProvider.appId}_"
        // list gives null for an unreadable directory, which counts as no versions; .json.tmp
        // files fail the suffix test. Example: config_app_1.2.json with app id app gives 1.2.
        return storageDirectory.directory.value.list().orEmpty()
            .filter { it.startsWith(prefix) && it.endsWith(".json") }
            .map { it.removePrefix(prefix).removeSuffix(".json") }
    }

    /** The config saved for this version, or null without one. */
    fun read(): String? = file().takeIf { it.isFile }?.readText()

    /** Written to a temporary file first, so a reader never sees half a config. */
    fun write(json: String) {
        val target = file()
        val temporary = File(target.path + ".tmp")
        temporary.writeText(json)
        // When the rename fails, the old file is removed and the rename tried once more.
        if (!temporary.renameTo(target)) {
            target.delete()
            temporary.renameTo(target)
        }
    }

    /** When this version's config was saved, in seconds since 1970; 0 without one. */
    val timestamp: Int
        get() = (file().lastModified() / 1000).toInt()

    /**
     * Copies the config saved for sourceVersion to this version, unless this version has its own.
     * Returns whether a config was copied.
     */
    fun copyFrom(sourceVersion: String): Boolean {
        val target = file()
        val source = file(sourceVersion)
        // The source == target test stops a version from copying onto its own file.
        if (target.isFile || source == target || !source.isFile) return false
        write(source.readText())
        return true
    }
}
