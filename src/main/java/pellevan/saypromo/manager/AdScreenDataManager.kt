/*
 * Keeps one slot of ad screen data that several threads share. Every access is synchronized on the
 * same object, and clear must run before new data can be stored.
 */
package pellevan.saypromo.manager

import pellevan.saypromo.screen.AdScreenApi

@Suppress("FunctionName")
internal fun AdScreenDataManager(dependencies: AdScreenDataManager.Dependencies): AdScreenDataManager {
    return object : AdScreenDataManager, AdScreenDataManager.Dependencies by dependencies {
        private var data: AdScreenDataManager.Data? = null

        @Synchronized
        override fun set(adController: AdScreenApi, contentSource: ContentSource, creativeTracking: String, templateTracking: String): Boolean {
            // A second set before clear keeps the earlier data and returns false. get returns null
            // while the slot is empty.
            if (data != null) {
                return false
            }
            data = pellevan.saypromo.manager.Data(
                api = adController,
                source = contentSource,
                creativeSettings = creativeTracking,
                templateSettings = templateTracking,
            )
            return true
        }

        @Synchronized
        override fun get(): AdScreenDataManager.Data? {
            return data
        }

        @Synchronized
        override fun clear() {
            data = null
        }
    }
}
