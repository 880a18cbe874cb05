/*
 * Deletes stored remote config files for this app id that do not belong to the current version
 * name, unless the runtime disable_clean_configs_manager flag is on. Each deletion goes through
 * delete, which logs, tracks and reports a thrown error rather than propagating it.
 */
package pellevan.saykit.core

import java.io.File

internal class RemoteConfigsCleaner(
    private val context: AdServicesProvider,
) : CleanerDependencies by context,
    AppInfoProvider by context {

    fun cleanOldConfigs() {
        if (ConfigFlag.isEnabled(context.remoteConfigManager.config.runtime.disable_clean_configs_manager)) {
            return
        }

        val guid = context.appIdProvider.appId
        val currentVersionName = context.appInfo.version.name
        val storage = context.storageDirectory.directory
        val directory = storage.value

        // A missing path, or a path that is not a directory, only produces a warning, and the call
        // then returns.
        if (!directory.exists() || !directory.isDirectory) {
            context.logger.warn("[RemoteConfigsCleaner] Storage directory does not exist or is not a directory: ${directory.path}")
            return
        }

        // Example: with appId A and version 2.1, config_A_2.0.json is deleted, while
        // config_A_2.1.json and config_B_2.0.json stay.
        directory.listFiles { _, name ->
            name.startsWith(prefix = "config_${guid}_")
                    && !name.endsWith(suffix = "_$currentVersionName.json")
        }.orEmpty().forEach { file -> delete(file) }
    }

    fun delete(file: File) {
        val message = "[RemoteConfigsCleaner][delete] file=$file"
        context.logger.debug(message)
        try {
            file.delete()
        } catch (e: Throwable) {
            context.logger.errorWithThrowable(message, e)
            context.eventLogger.trackEvent("sk_exception", extra = message, details = e.message)
            context.crashReporter.report(e)
        }
    }
}
