/*
 * Builds one shared object that creates and wires together every SDK component, and caches it in a
 * file-level variable. A single anonymous object implements the locator and each component's
 * Dependencies interface, delegates SayPromo.Dependencies to the supplied dependencies, and passes
 * itself to each component's constructor, so components reach one another through it. Components
 * are created lazily on first access and then kept for the object's lifetime. The HTTP client
 * sends requests through Cronet when a provider and engine can be obtained, and otherwise uses
 * plain OkHttp. Callers should go through the synchronized getters so that only one instance
 * exists.
 */
package pellevan.saypromo

import android.content.Context

import com.google.net.cronet.okhttptransport.CronetInterceptor

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import org.chromium.net.CronetEngine
import org.chromium.net.CronetProvider

import pellevan.saypromo.ad.AdController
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
import pellevan.saypromo.offline.OfflineAd
import pellevan.saypromo.platform.AvailableStorageMemory
import pellevan.saypromo.platform.NetworkClient
import pellevan.shared.common.AppInfo
import pellevan.shared.common.CurrentDateTime
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.common.IdGenerator
import pellevan.shared.common.Md5Generator
import pellevan.shared.common.TimeDiffer
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.Base64Manager
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.ok_http.CronetProviders
import pellevan.shared.platform.AdvertisingClient
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.platform.SettingsProperty
import pellevan.shared.platform.SystemInfo
import pellevan.shared.util.DefaultCoroutineScope
import pellevan.shared.util.timeouts

/**
 * Holds the cached locator. Only the two init functions assign it, and nothing shown clears it.
 */
private var sayPromoServiceLocator: SayPromoServiceLocator? = null

@Synchronized
fun getSayPromoServiceLocator(context: Context): SayPromoServiceLocator = sayPromoServiceLocator
    ?: initSayPromoServiceLocator(context)

@Synchronized
fun getSayPromoServiceLocator(dependencies: SayPromo.Dependencies): SayPromoServiceLocator = sayPromoServiceLocator
    ?: initSayPromoServiceLocator(dependencies)

/**
 * Builds the dependencies from the context, then stores the new locator before returning it.
 */
private fun initSayPromoServiceLocator(context: Context) = SayPromoServiceLocator(SayPromo.Dependencies.create(context))
    .also { sayPromoServiceLocator = it }

private fun initSayPromoServiceLocator(dependencies: SayPromo.Dependencies) =
    SayPromoServiceLocator(dependencies).also { sayPromoServiceLocator = it }

/**
 * Each call builds a new, independent locator. Only the init functions cache the result.
 */
fun SayPromoServiceLocator(
    dependencies: SayPromo.Dependencies,
): SayPromoServiceLocator = object :
    SayPromoServiceLocator,
    AdController.Dependencies,
    AdLoader.Dependencies,
    AdResponseMapper.Dependencies,
    AdScreenDataManager.Dependencies,
    AdvertisingClient.Dependencies,
    AdvertisingIdManager.Dependencies,
    AppInfo.Dependencies,
    CacheDirectories.Dependencies,
    CreativePackageManager.Dependencies,
    CurrentDateTime.Dependencies,
    DeviceIdManager.Dependencies,
    DeviceInfo.Dependencies,
    DeviceAudioInfo.Dependencies,
    DownloadManager.Dependencies,
    EventsEngine.Dependencies,
    EventsManager.Dependencies,
    FilesManager.Dependencies,
    FreeSpaceChecker.Dependencies,
    JsonManager.Dependencies,
    NetworkClient.Dependencies,
    OfflineAd.Dependencies,
    OfflineCreativeManager.Dependencies,
    SayPromo.Dependencies by dependencies,
    SayPromoDependencies,
    SettingsProperty.Dependencies,
    pellevan.shared.manager.JsonManager.Dependencies,
    SystemInfo.Dependencies,
    TemplateCacheLoader.Dependencies,
    TimeDiffer.Dependencies,
    TokenLoader.Dependencies,
    UrlManager.Dependencies {

    // Kotlin's default lazy is synchronized, so each component is built at most once, even when
    // threads race on first access. Building one component can build others that it reads through
    // this.
    override val adLoader by lazy { AdLoader(this) }

    override val adResponseMapper by lazy { AdResponseMapper(this) }

    override val adScreenDataManager by lazy { AdScreenDataManager(this) }

    override val apiVersion by lazy { ApiVersion() }

    override val availableStorageMemory by lazy { AvailableStorageMemory() }

    override val base64Manager by lazy { Base64Manager() }

    override val cacheDirectories by lazy { CacheDirectories(this) }

    // Supplies the main dispatcher for UI work and the IO dispatcher for blocking work.
    override val coroutineContexts by lazy { createCoroutineContexts() }

    override val coroutineScope by lazy { DefaultCoroutineScope() }

    override val creativePackageManager by lazy { CreativePackageManager(this) }

    override val debugFlag by lazy { DebugFlag() }

    override val deviceInfo by lazy { DeviceInfo(this) }

    override val deviceAudioInfo by lazy { DeviceAudioInfo(this) }

    override val downloadManager by lazy { DownloadManager(this) }

    override val eventsEngine by lazy { EventsEngine(this) }

    override val eventsManager by lazy { EventsManager(this) }

    override val filesManager by lazy { FilesManager(this) }

    override val freeSpaceChecker by lazy { FreeSpaceChecker(this) }

    override val gzipDecompressor by lazy { GzipDecompressor() }

    override val linkMapper by lazy { LinkMapper() }

    override val jsonManager by lazy { JsonManager(this) }

    override val jsParamsParser by lazy { JsParamsParser() }

    override val networkClient by lazy { NetworkClient(this) }

    override val offlineCreativeManager by lazy { OfflineCreativeManager(this) }

    override val okHttpClient: OkHttpClient by lazy { createOkHttpClient() }

    override val sayPromo by lazy { SayPromo(this) }

    // The offline entry point gets this same object, seen through its OfflineAd.Dependencies
    // interface.
    override val sayPromoOffline by lazy { SayPromoOffline(createOfflineAdDependencies()) }

    override val sdkVersion by lazy { SdkVersion() }

    override val templateCacheLoader by lazy { TemplateCacheLoader(this) }

    override val tokenLoader by lazy { TokenLoader(this) }

    override val urlManager by lazy { UrlManager(this) }

    override val zipExtractor by lazy { ZipExtractor() }

    // Returns this object, which already implements the interface, so every call shares the same
    // components.
    override fun createAdControllerDependencies(): AdController.Dependencies {
        return this
    }

    // The Cronet chain resolves on demand: providers, then provider, then engine, then
    // interceptor. Declaration order does not matter. A null at any step makes every later step
    // null.
    private val cronetEngine by lazy {
        createCronetEngine(cronetProvider)
    }

    private val cronetInterceptor by lazy {
        createCronetInterceptor(cronetEngine)
    }

    private val cronetProvider by lazy {
        cronetProviders.get()
    }

    // Only created when the OkHttp client is first built.
    private val cronetProviders by lazy {
        CronetProviders(context)
    }

    private fun createCoroutineContexts(): CoroutineContexts {
        return CoroutineContexts(
            main = Dispatchers.Main,
            io = Dispatchers.IO,
        )
    }

    @OptIn(kotlin.time.ExperimentalTime::class)
    private fun createOkHttpClient(): OkHttpClient {
        // Applies a 40-second timeout through the timeouts extension. Turning off
        // connection-failure retries makes OkHttp report a failed connection instead of retrying
        // it on its own.
        return OkHttpClient.Builder()
            .timeouts(40.toDuration(DurationUnit.SECONDS))
            .retryOnConnectionFailure(false)
            .let { builder ->
                cronetInterceptor?.let(builder::addInterceptor) ?: builder
            }.build()
    }

    // Returns null when no provider is available, which leaves the client without Cronet.
    private fun createCronetEngine(
        provider: CronetProvider?,
    ) = provider?.let {
        // The QUIC hints tell Cronet that these hosts speak QUIC on port 443, so it can try QUIC
        // without first discovering support. Cronet's HTTP cache is disabled, with a size of 0.
        it.createBuilder()
            .addQuicHint("ads-backend.example", 443, 443)
            .addQuicHint("content-cdn.example", 443, 443)
            .addQuicHint("edge-network.example", 443, 443)
            .enableHttpCache(CronetEngine.Builder.HTTP_CACHE_DISABLED, 0)
            .enableQuic(true)
            .safetyBuild()
    }

    // Returns null when the engine cannot be built
    private fun CronetEngine.Builder.safetyBuild() = runCatching {
        // runCatching catches any exception thrown while building, so a failure here falls back to
        // plain OkHttp instead of crashing the app.
        build()
    }.getOrNull()

    private fun createCronetInterceptor(
        engine: CronetEngine?,
    ) = engine?.let {
        // The interceptor hands each OkHttp request to the Cronet engine for execution.
        CronetInterceptor
            .newBuilder(it)
            .build()
    }

    // Like createAdControllerDependencies, this returns this object rather than a new one.
    private fun createOfflineAdDependencies(): OfflineAd.Dependencies {
        return this
    }
}
