/*
 * What the subscriptions code needs: a URL launcher, logging and app details.
 */
package pellevan.saykit.core

import pellevan.shared.common.AppInfo

interface PlaySubscriptionsDependencies {
    val urlLauncher: UrlLauncher
    val logger: Logger
    val appInfo: AppInfo
}
