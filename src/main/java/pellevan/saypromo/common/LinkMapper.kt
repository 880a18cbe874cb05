/*
 * Turns raw link fields into a LinkData target, checked in priority order: the mediation-click
 * type first, then a browser URL, then a package name turned into Play Store links, else null.
 */
package pellevan.saypromo.common

import pellevan.saypromo.model.data.LinkData

internal fun LinkMapper(): LinkMapper = object : LinkMapper {
    override fun map(type: String?, packageName: String?, browser: String?, mediationDeeplink: String?): LinkData? {
        return when {
            type == "mediationClick" -> LinkData.Internal
            // When both browser and packageName are set, the browser link wins.
            browser != null -> LinkData.Browser(
                url = browser
            )
            packageName != null -> LinkData.Store(
                webUrl = "https://play.google.com/store/apps/details?id=$packageName",
                marketUrl = "market://details?id=$packageName",
            )
            else -> null
        }
    }
}
