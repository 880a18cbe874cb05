/*
 * Lists every component the promo module builds, and through SayPromoDependencies also its public
 * entry points. SayPromo and SayPromoOffline reach the locator through getSayPromoServiceLocator
 * and pull components from it on each use: the token loader for tokens, the offline creative
 * manager for cached creatives, and the screen data and events managers for each offline ad.
 */
package pellevan.saypromo

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import pellevan.saypromo.common.AdLoader
import pellevan.saypromo.common.AdResponseMapper
import pellevan.saypromo.common.ApiVersion
import pellevan.saypromo.common.CacheDirectories
import pellevan.saypromo.common.CoroutineContexts
import pellevan.saypromo.common.DebugFlag
import pellevan.saypromo.common.DeviceAudioInfo
import pellevan.saypromo.common.DeviceInfo
import pellevan.saypromo.common.EventsEngine
import pellevan.saypromo.common.FreeSpaceChecker
import pellevan.saypromo.common.GzipDecompressor
import pellevan.saypromo.common.JsParamsParser
import pellevan.saypromo.common.LinkMapper
import pellevan.saypromo.common.SdkVersion
import pellevan.saypromo.common.TemplateCacheLoader
import pellevan.saypromo.common.TokenLoader
import pellevan.saypromo.common.ZipExtractor
import pellevan.saypromo.manager.AdScreenDataManager
import pellevan.saypromo.manager.CreativePackageManager
import pellevan.saypromo.manager.DownloadManager
import pellevan.saypromo.manager.EventsManager
import pellevan.saypromo.manager.FilesManager
import pellevan.saypromo.manager.JsonManager
import pellevan.saypromo.manager.OfflineCreativeManager
import pellevan.saypromo.manager.UrlManager
import pellevan.saypromo.platform.AvailableStorageMemory
import pellevan.saypromo.platform.NetworkClient
import pellevan.shared.manager.Base64Manager

/** Every component of the module, each built once per process. */
interface SayPromoServiceLocator : SayPromoDependencies {
    val adLoader: AdLoader
    val adResponseMapper: AdResponseMapper
    /**
     * Shared by every offline ad that SayPromoOffline.createAd builds.
     */
    val adScreenDataManager: AdScreenDataManager
    val apiVersion: ApiVersion
    val availableStorageMemory: AvailableStorageMemory
    val base64Manager: Base64Manager
    val cacheDirectories: CacheDirectories
    val coroutineContexts: CoroutineContexts
    val coroutineScope: CoroutineScope
    val creativePackageManager: CreativePackageManager
    val debugFlag: DebugFlag
    val deviceInfo: DeviceInfo
    val deviceAudioInfo: DeviceAudioInfo
    val downloadManager: DownloadManager
    val eventsEngine: EventsEngine
    /**
     * Handed, together with adScreenDataManager, to every OfflineAd.
     */
    val eventsManager: EventsManager
    val filesManager: FilesManager
    val freeSpaceChecker: FreeSpaceChecker
    val gzipDecompressor: GzipDecompressor
    val linkMapper: LinkMapper
    val jsonManager: JsonManager
    val jsParamsParser: JsParamsParser
    val networkClient: NetworkClient
    /**
     * SayPromoOffline casts this to OfflineCreativeManagerImpl, so it must be an instance of that
     * class.
     */
    val offlineCreativeManager: OfflineCreativeManager
    val okHttpClient: OkHttpClient
    val sdkVersion: SdkVersion
    val templateCacheLoader: TemplateCacheLoader
    /**
     * SayPromo.loadToken passes its callback straight to this.
     */
    val tokenLoader: TokenLoader
    val urlManager: UrlManager
    val zipExtractor: ZipExtractor
}
