/*
 * Builds the reported version text from the version name and the local config's analytics segment;
 * a null name becomes empty, so segment 3 then gives ".3".
 */
package pellevan.saykit.core

import pellevan.shared.common.AppInfo

/**
 * The app's version name, followed by the analytics segment when the host set one, e.g. "1.4.0.3".
 */
class AppVersionWithSegment(
    private val appInfo: AppInfo,
    private val localConfig: ConfigHolder,
) {
    fun version(): String {
        val name = appInfo.version.name ?: ""
        val segment = localConfig.config.overrideAnalyticSegment
        // -1, the default, means no segment.
        return if (segment < 0) name else "$name.$segment"
    }
}
