/*
 * Pairs the shared AppInfo with the provider of the package-name id.
 */
package pellevan.saykit.core

import pellevan.shared.common.AppInfo

/**
 * The app as the SDK's server knows it: its id and its version.
 */
interface AppInfoProvider {
    val appInfo: AppInfo
    val appIdProvider: AppIdProvider
}
