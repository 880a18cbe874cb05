/*
 * Supplies LocalizationManager with its logger, io context, scope, storage folder, locale source,
 * app info, settings store, Gson, HTTP client and server URLs.
 */
package pellevan.saykit.core

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

import pellevan.shared.common.AppInfo
import pellevan.shared.platform.SettingsProperty

/**
 * What LocalizationManager works with.
 */
interface LocalizationDependencies {
    val logger: Logger
    /**
     * LocalizationManager takes its io context from here and runs updates and deletions on it.
     */
    val coroutineContexts: ConfigProvider
    val scope: CoroutineScope
    val storageDirectory: StorageDirectory
    val localeProvider: LocaleProvider
    val appInfo: AppInfo
    val settingsProperty: SettingsProperty
    val gson: Gson
    val okHttpClient: OkHttpClient
    val serverUrls: ServerUrls
}
