/*
 * Compares the installed version with the update filter, then shows the popup on the main context
 * and waits on it.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

/**
 * The in-app update: once the config of this start is in force, shows the update popup when it
 * names a version above the installed one and the player has not answered it for this build; the
 * first tap on its button goes to the update collector and closes it.
 */
internal class AppUpdateDependencies(@JvmField val dependencies: AdServicesProvider) {
    suspend fun showIfNeeded() {
        val version = dependencies.appVersionProvider.getAppVersion(dependencies.appInfo.packageName)
        val filter = dependencies.updateFilterSource as UpdateFilter
        // Skips when the filter rejects this version name, or when its written value already
        // equals this build's version code.
        if (filter.shouldSkip(version.key) || filter.written == version.value) return
        val runtime = RemoteConfigManager.config.runtime
        dependencies.logger.debug("[AppUpdateManager][show] ${version.key} < ${runtime.app_update_version}")
        withContext(dependencies.coroutineContexts.main) {
            // take(1) cancels the flow after the first tap, so the callback flow's awaitClose
            // dismisses the dialog.
            AppUpdatePopup(dependencies).show(runtime.app_update_title, runtime.app_update_description, runtime.app_update_button)
                .take(1).collect(AppUpdateCollector(this@AppUpdateDependencies))
        }
    }
}
