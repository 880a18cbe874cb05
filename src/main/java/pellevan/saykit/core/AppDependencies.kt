package pellevan.saykit.core

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.ContextCompat
import androidx.room.Room
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

import pellevan.saykit.SayKit
import pellevan.saykit.platform.PlatformReportSink
import com.google.firebase.crashlytics.FirebaseCrashlytics
import pellevan.saykit.feature.notification.db.NotificationDao
import pellevan.saykit.feature.notification.db.NotificationDatabase
import pellevan.saykit.feature.analytics.database.AnalyticsDatabase
import okhttp3.OkHttpClient

import pellevan.saykit.feature.analytics.database.old.OldAnalyticsDatabase
import pellevan.saypromo.SayPromo
import pellevan.saypromo.SayPromoOffline
import pellevan.saykit.feature.purchase.data.db.BillingDatabase
import pellevan.shared.common.AppInfo
import pellevan.shared.common.CurrentDateTime
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.common.IdGenerator
import pellevan.shared.common.Md5Generator
import pellevan.shared.common.TimeDiffer
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.Base64Manager
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.manager.JsonManager
import pellevan.shared.platform.AdvertisingClient
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.platform.SettingsProperty
import pellevan.shared.platform.SystemInfo
import pellevan.shared.util.timeouts

/**
 * service locator for the SDK. every dependency sits behind a Kotlin lazy, so it is built on first
 * read and the same instance is returned for the rest of the process. the default lazy mode is
 * synchronized, so two threads reading a property for the first time still get one instance. if a
 * provider throws, nothing is cached and the next read runs the provider again.
 */
object AppDependencies {

    /**
     * set only inside start(). any provider that reads it (the Room databases, the system
     * services, WorkManager, the application getters) throws UninitializedPropertyAccessException
     * if it runs before start(). since that lazy then stays unset, a read after start() succeeds.
     */
    lateinit var savedApplication: Application

    // true until start() has run once
    private var initialized = true

    /**
     * each dependency uses the same shape: a lazy holder that Java reads as a static field
     * (AppDependencies.x.getValue()) and a private provider. the provider is called only from its
     * lazy holder, so it runs at most once per successful read.
     */
    @JvmField
    val logger = lazy { provideLogger() }
    private fun provideLogger(): Logger = DefaultLogger()

    @JvmField
    val coroutineContexts = lazy { provideCoroutineContexts() }
    private fun provideCoroutineContexts() = CoroutineContexts()

    /**
     * the scope of work that lives as long as the process. a failing child does not cancel the
     * others.
     */
    @JvmField
    val scope = lazy { provideScope() }
    private fun provideScope() = CoroutineScope(SupervisorJob() + coroutineContexts.value.default)

    @JvmField
    val activityRegistry = lazy { provideActivityRegistry() }
    private fun provideActivityRegistry() = ActivityRegistryHolder()

    @JvmField
    val appState = lazy { provideAppState() }
    private fun provideAppState() = AppStateHolder(savedAdServices)

    @JvmField
    val sessionIdHolder = lazy { provideSessionIdHolder() }
    private fun provideSessionIdHolder() = SessionIdHolder()

    @JvmField
    val playTimeTracker = lazy { providePlayTimeTracker() }
    // collects foreground changes on the main thread, where the lifecycle reports them
    private fun providePlayTimeTracker() =
        PlayTimeTracker(appState.value, CoroutineScope(SupervisorJob() + coroutineContexts.value.main))

    // sk_app_minimized: the app going to the background and coming back
    @JvmField
    val lifecycleTracker = lazy { provideLifecycleTracker() }
    private fun provideLifecycleTracker() = LifecycleTracker(savedAdServices)

    // sk_volume: the sound manager reports the device's music volume
    @JvmField
    val soundManager = lazy<SoundManagerController> { provideSoundManager() }
    private fun provideSoundManager(): SoundManagerController = ServiceForwarder(savedAdServices)

    @JvmField
    val sdkInfoHolder = lazy { provideSdkInfoHolder() }
    private fun provideSdkInfoHolder() = SdkInfoHolder()

    @JvmField
    val appVersionWithSegment = lazy { provideAppVersionWithSegment() }
    private fun provideAppVersionWithSegment() = AppVersionWithSegment(appInfo.value, localConfig.value)

    /**
     * the events the SDK and the game track. every tracked event that the remote config's filter
     * lets through goes into the analytics database, from where it is sent to the server in batches.
     */
    @JvmField
    val eventLogger = lazy { provideEventLogger() }
    // the remote config's filter decides which events go on to the tracker
    private fun provideEventLogger(): EventLogger = EventPolicy(savedAdServices)

    @JvmField
    val eventsTracker = lazy { provideEventsTracker() }
    private fun provideEventsTracker() = EventsTracker(savedAdServices)

    @JvmField
    val analyticsStorage = lazy { provideAnalyticsStorage() }
    private fun provideAnalyticsStorage() = AnalyticsStorage(savedAdServices)

    @JvmField
    val analyticsDatabase = lazy { provideAnalyticsDatabase() }
    // reads savedApplication, so it can only be opened after start()
    private fun provideAnalyticsDatabase(): AnalyticsDatabase =
        Room.databaseBuilder(savedApplication, AnalyticsDatabase::class.java, AnalyticsDatabase.NAME).build()

    @JvmField
    val oldAnalyticsDatabase = lazy { provideOldAnalyticsDatabase() }
    // opening it creates the file, so it is opened only when its file is there to migrate
    private fun provideOldAnalyticsDatabase(): OldAnalyticsDatabase =
        Room.databaseBuilder(savedApplication, OldAnalyticsDatabase::class.java, OldAnalyticsDatabase.NAME + ".db").build()

    @JvmField
    val analyticsConfig = lazy { provideAnalyticsConfig() }
    private fun provideAnalyticsConfig() = AnalyticsConfig()

    @JvmField
    val analyticsEventsSender = lazy { provideAnalyticsEventsSender() }
    private fun provideAnalyticsEventsSender() = AnalyticsEventsSender(savedAdServices)

    @JvmField
    val analyticsDatabaseMigrator = lazy { provideAnalyticsDatabaseMigrator() }
    private fun provideAnalyticsDatabaseMigrator() = AnalyticsDatabaseMigrator(savedAdServices)

    /** uploads the stored events; started by init */
    @JvmField
    val analyticsEventsHandler = lazy { provideAnalyticsEventsHandler() }
    private fun provideAnalyticsEventsHandler() = AnalyticsEventsHandler(savedAdServices)

    @JvmField
    val eventParamsBuilder = lazy { provideEventParamsBuilder() }
    private fun provideEventParamsBuilder() = EventParamsBuilder(savedAdServices)

    /** the persisted analytics state: level marks, currencies, ids, game context */
    @JvmField
    val analytics = lazy { provideAnalytics() }
    private fun provideAnalytics() = AnalyticsStore(savedAdServices)

    @JvmField
    val sayKitPrefs = lazy { provideSayKitPrefs() }
    private fun provideSayKitPrefs(): SharedPreferences =
        savedApplication.getSharedPreferences(preferenceNames.value.preferencesName, Context.MODE_PRIVATE)

    @JvmField
    val analyticsPrefs = lazy { provideAnalyticsPrefs() }
    private fun provideAnalyticsPrefs(): SharedPreferences =
        savedApplication.getSharedPreferences(ANALYTICS_PREFERENCES_NAME, Context.MODE_PRIVATE)
    private const val ANALYTICS_PREFERENCES_NAME = "saykit_analytics"

    @JvmField
    val preferenceNames = lazy { providePreferenceNames() }
    private fun providePreferenceNames() = PreferenceNames(savedAdServices)

    @JvmField
    val sharedPrefsDirectory = lazy { provideSharedPrefsDirectory() }
    private fun provideSharedPrefsDirectory() = SharedPrefsDirectory(savedAdServices)

    @JvmField
    val playerPrefsTracker = lazy { providePlayerPrefsTracker() }
    private fun providePlayerPrefsTracker() = PlayerPrefsTracker(savedAdServices)

    @JvmField
    val gameContext = lazy { provideGameContext() }
    private fun provideGameContext() = GameContext(savedAdServices)

    @JvmField
    val sessionTimers = lazy { provideSessionTimers() }
    private fun provideSessionTimers() = SessionTimers(savedAdServices)

    @JvmField
    val levelLogger = lazy { provideLevelLogger() }
    private fun provideLevelLogger() = LevelLogger(savedAdServices)

    @JvmField
    val interstitialLostTracker = lazy { provideInterstitialLostTracker() }
    private fun provideInterstitialLostTracker() = InterstitialLostTracker(savedAdServices)

    @JvmField
    val interstitialChunkTracker = lazy { provideInterstitialChunkTracker() }
    private fun provideInterstitialChunkTracker() = InterstitialChunkTracker(savedAdServices)

    @JvmField
    val amountsTracker = lazy { provideAmountsTracker() }
    private fun provideAmountsTracker() = AmountsTracker(savedAdServices)

    @JvmField
    val gameEventsTracker = lazy { provideGameEventsTracker() }
    private fun provideGameEventsTracker() = GameEventsTracker(savedAdServices)

    // the holders of what every event carries
    @JvmField
    val identityInfo = lazy { provideIdentityInfo() }
    private fun provideIdentityInfo() = IdentityInfoImpl(deviceIdManager.value)

    @JvmField
    val advertisingIdHolder = lazy { provideAdvertisingIdHolder() }
    private fun provideAdvertisingIdHolder() = AdvertisingIdHolderImpl(advertisingIdManager.value)

    @JvmField
    val experimentDeviceIdHolder = lazy { provideExperimentDeviceIdHolder() }
    private fun provideExperimentDeviceIdHolder() = ExperimentDeviceIdHolderImpl(analytics.value)

    @JvmField
    val referrerHolder = lazy { provideReferrerHolder() }
    private fun provideReferrerHolder() = ReferrerHolderImpl()

    @JvmField
    val memoryInfoHolder = lazy { provideMemoryInfoHolder() }
    private fun provideMemoryInfoHolder() = MemoryInfoHolderImpl(savedAdServices)

    @JvmField
    val gson = lazy { provideGson() }
    /**
     * one Gson instance is built and shared, and Gson is thread-safe once created.
     * registerTypeAdapter binds each adapter to the exact type given, so a subclass of one of
     * these types falls back to reflection unless it is registered too.
     */
    private fun provideGson(): Gson = GsonBuilder().apply {
        registerTypeAdapter(Duration::class.java, DurationJsonAdapter())
        registerTypeAdapter(BooleanFlag::class.java, FlagJsonAdapter())
        registerTypeAdapter(MediationType::class.java, MediationTypeAdapter())
    }.create()

    @JvmField
    val localConfig = lazy { provideLocalConfig() }
    private fun provideLocalConfig() = ConfigHolder()

    // premium (no ads) and the offerwall
    @JvmField
    val premiumManager = lazy { providePremiumManager() }
    private fun providePremiumManager() = PremiumManagerImpl(savedAdServices)

    @JvmField
    val offerwallManager = lazy { provideOfferwallManager() }
    private fun provideOfferwallManager() = OfferwallManagerImpl(savedAdServices)

    @JvmField
    val offerwallRepository = lazy { provideOfferwallRepository() }
    private fun provideOfferwallRepository() = OfferwallRepository(savedAdServices)

    @JvmField
    val clock = lazy { provideClock() }
    private fun provideClock() = Clock(sharedPreferences.value)

    @JvmField
    val serverSettings = lazy { provideServerSettings() }
    private fun provideServerSettings() = ServerSettings(savedAdServices)

    // the support page
    @JvmField
    val supportCallbackHolder = lazy { provideSupportCallbackHolder() }
    private fun provideSupportCallbackHolder() = SupportCallbackHolder(savedAdServices)

    @JvmField
    val urlFactoryLazy = lazy { provideUrlFactory() }
    private fun provideUrlFactory(): UrlFactory = SupportPageUrlFactory(savedAdServices)

    @JvmField
    val supportPageManager = lazy { SupportPageManager(savedAdServices) }

    // what SupportPageViewModelFactory hands the support page's view model besides; no file reads them
    @JvmField
    val supportPageRepositoryLazy = lazy<SupportPageRepository> { savedAdServices }

    @JvmField
    val supportPageSettingsLazy = lazy<SupportPageSettings> { savedAdServices }

    @JvmField
    val rateAppPrompt = lazy { provideRateAppPrompt() }
    private fun provideRateAppPrompt() = RateAppPrompt(savedAdServices)

    // sign-in (SayLogin)
    @JvmField
    val authStrategy = lazy { provideAuthStrategy() }
    private fun provideAuthStrategy() = AuthStrategyImpl(sharedPreferences.value)

    @JvmField
    val authFeature = lazy { provideAuthFeature() }
    private fun provideAuthFeature() = AuthFeature(savedAdServices)

    @JvmField
    val loginManager = lazy { provideLoginManager() }
    private fun provideLoginManager() = SayLoginManager(authFeature.value)

    // the Say catalogue
    @JvmField
    val sayCatalogue = lazy { provideSayCatalogue() }
    private fun provideSayCatalogue() = CatalogueManager(savedAdServices)

    @JvmField
    val catalogueApi = lazy { provideCatalogueApi() }
    private fun provideCatalogueApi() = CatalogueApi(savedApplication)

    @JvmField
    val application = lazy { provideApplication() }
    /**
     * the application getter caches whatever savedApplication holds at its first read. a later
     * reassignment of savedApplication is not seen through it.
     */
    private fun provideApplication() = savedApplication

    private val alarmManagerLazy = lazy { provideAlarmManager() }
    val alarmManager get() = alarmManagerLazy.value
    /**
     * ContextCompat.getSystemService returns null when the service is unavailable. the !! turns
     * that into a NullPointerException on first read, and the lazy stays unset, so the next read
     * tries again.
     */
    private fun provideAlarmManager(): AlarmManager =
        ContextCompat.getSystemService(savedApplication, AlarmManager::class.java)!!

    private val notificationManagerLazy = lazy { provideNotificationManager() }
    val notificationManager get() = notificationManagerLazy.value
    /**
     * same null handling as alarmManager. it needs savedApplication, so it is readable only after
     * start().
     */
    private fun provideNotificationManager(): NotificationManager =
        ContextCompat.getSystemService(savedApplication, NotificationManager::class.java)!!

    private val workManagerLazy = lazy { provideWorkManager() }
    val workManager get() = workManagerLazy.value
    /**
     * reads savedApplication, so this can only be created after start() has assigned it.
     */
    private fun provideWorkManager() = WorkManager.getInstance(savedApplication)

    @JvmField
    val advertisingClient = lazy { provideAdvertisingClient() }
    private fun provideAdvertisingClient() = AdvertisingClient(savedAdServices)

    @JvmField
    val advertisingIdManager = lazy { provideAdvertisingIdManager() }
    private fun provideAdvertisingIdManager() = AdvertisingIdManager(savedAdServices)

    @JvmField
    val appInfo = lazy { provideAppInfo() }
    private fun provideAppInfo() = AppInfo(savedAdServices)

    @JvmField
    val currentDateTime = lazy { provideCurrentDateTime() }
    private fun provideCurrentDateTime() = CurrentDateTime(savedAdServices)

    @JvmField
    val currentDuration = lazy { provideCurrentDuration() }
    private fun provideCurrentDuration() = CurrentDuration()

    @JvmField
    val dateTimeFormatter = lazy { provideDateTimeFormatter() }
    private fun provideDateTimeFormatter() = DateTimeFormatter()

    @JvmField
    val deviceIdManager = lazy { provideDeviceIdManager() }
    private fun provideDeviceIdManager() = DeviceIdManager(savedAdServices)

    @JvmField
    val idGenerator = lazy { provideIdGenerator() }
    private fun provideIdGenerator() = IdGenerator()

    @JvmField
    val settingsProperty = lazy { provideSettingsProperty() }
    private fun provideSettingsProperty() = SettingsProperty(savedAdServices)

    @JvmField
    val jsonManagerLazy = lazy { provideJsonManager() }
    private fun provideJsonManager() = JsonManager(savedAdServices)

    @JvmField
    val systemInfo = lazy { provideSystemInfo() }
    private fun provideSystemInfo() = SystemInfo(savedAdServices)

    @JvmField
    val timeDiffer = lazy { provideTimeDiffer() }
    private fun provideTimeDiffer() = TimeDiffer(savedAdServices)

    @JvmField
    val okHttpClient = lazy { provideOkHttpClient() }
    // one client for the SDK's server; a call that gets no answer within 10 seconds fails
    private fun provideOkHttpClient() = OkHttpClient.Builder().timeouts(10.seconds).build()

    @JvmField
    val serverUrls = lazy { provideServerUrls() }
    private fun provideServerUrls() = ServerUrls(savedAdServices)

    @JvmField
    val storageDirectory = lazy { provideStorageDirectory() }
    private fun provideStorageDirectory() = StorageDirectory(savedAdServices)

    @JvmField
    val localeProvider = lazy { provideLocaleProvider() }
    private fun provideLocaleProvider() = LocaleContextWrapper(savedAdServices)

    @JvmField
    val localizer = lazy { provideLocalizer() }
    private fun provideLocalizer() = LocalizationManager(savedAdServices)

    @JvmField
    val languageHolder = lazy { provideLanguageHolder() }
    private fun provideLanguageHolder() = LanguageHolderImpl(localizer.value)

    @JvmField
    val appIdProvider = lazy { provideAppIdProvider() }
    private fun provideAppIdProvider() = AppIdProvider(savedAdServices)

    /** the SDK's own preferences file */
    @JvmField
    val sharedPreferences = lazy { provideSharedPreferences() }
    private fun provideSharedPreferences(): SharedPreferences =
        savedApplication.getSharedPreferences("saykit", Context.MODE_PRIVATE)

    // crash logging, ANR watch, Facebook and Firebase
    @JvmField
    val crashReporter = lazy { provideCrashReporter() }
    private fun provideCrashReporter() = ErrorReporter(savedAdServices)

    @JvmField
    val errorHandler = lazy { provideErrorHandler() }
    private fun provideErrorHandler() = ErrorHandler(UncaughtExceptionHook())

    /** started at start(): caches crashes until init activates it */
    @JvmField
    internal val crashTracker = lazy { provideCrashTracker() }
    private fun provideCrashTracker() = CrashTracker(savedAdServices)

    @JvmField
    val anrServiceLazy = lazy { provideAnrService() }
    private fun provideAnrService() = AnrServiceImpl(savedAdServices)

    @JvmField
    val facebookHolder = lazy { provideFacebookHolder() }
    private fun provideFacebookHolder() = DefaultFacebookHolder(savedAdServices)

    /** building it starts the Facebook SDK */
    @JvmField
    val facebookEventTracker = lazy { provideFacebookEventTracker() }
    private fun provideFacebookEventTracker() = FacebookEventTracker(savedAdServices)

    @JvmField
    val analyticsTracker = lazy { provideAnalyticsTracker() }
    private fun provideAnalyticsTracker() = AnalyticsTracker(savedAdServices)

    @JvmField
    internal val configDownloader = lazy { provideConfigDownloader() }
    private fun provideConfigDownloader() = ConfigDownloader(savedAdServices)

    @JvmField
    internal val configParser = lazy { provideConfigParser() }
    private fun provideConfigParser() = ConfigParser(savedAdServices)

    @JvmField
    internal val configCache = lazy { provideConfigCache() }
    private fun provideConfigCache() = ConfigCache(savedAdServices)

    @JvmField
    internal val configRepository = lazy { provideConfigRepository() }
    private fun provideConfigRepository() = ConfigRepository(savedAdServices)

    /** The banner's show and hide, its events and the flows of its impressions. */
    @JvmField
    internal val bannerAdManager = lazy { provideBannerAdManager() }
    private fun provideBannerAdManager() = BannerAdManager(savedAdServices)

    /** Puts the chosen banner on the started activity and refreshes it. */
    @JvmField
    internal val bannerCoordinator = lazy { provideBannerCoordinator() }
    private fun provideBannerCoordinator() = AdBannerCoordinator(savedAdServices)

    /** The banner's web units (mediation_banner_ids): base and bidding slot. */
    @JvmField
    internal val bannerStateStore = lazy { provideBannerStateStore() }
    private fun provideBannerStateStore() = AdBannerLoadController(BannerType.BannerBase, BannerType.BannerBidding, savedAdServices)

    /** The banner's native units (mediation_native_ids): base and bidding slot. */
    @JvmField
    internal val bannerPreferencesStore = lazy { provideBannerPreferencesStore() }
    private fun provideBannerPreferencesStore() = AdBannerLoadController(BannerType.NativeBase, BannerType.NativeBidding, savedAdServices)

    /** The banner loaders of MAX and AdMob. */
    @JvmField
    internal val bannerLoaders = lazy { provideBannerLoaders() }
    private fun provideBannerLoaders() = BannerLoaderProvider(AdFactory(savedAdServices), AdapterFactory(savedAdServices))

    /** The banner floor coefficient a live update put in force. */
    @JvmField
    internal val bannerFloorOverrides = lazy { BannerFloorOverrides() }

    /** Counts from the start, for the banner's start timeout. */
    @JvmField
    internal val bannerTimer = lazy { BannerTimer(currentDuration.value) }

    @JvmField
    internal val networkStatus = lazy { NetworkStatus(application.value) }

    @JvmField
    internal val adStateTracker = lazy { AdStateTracker() }

    /** How long the banner stands wanted but empty: the start of the spell and its banner_no_fill events. */
    @JvmField
    internal val adBannerNoFillTracker = lazy { provideAdBannerNoFillTracker() }
    private fun provideAdBannerNoFillTracker() = AdBannerNoFillTracker(savedAdServices)

    /** Interstitial and rewarded ads: loaded, shown and closed on the main thread. */
    @JvmField
    internal val interstitialManager = lazy { provideInterstitialManager() }
    private fun provideInterstitialManager() =
        FullscreenAdManager(SdkPlacement.Interstitial, CoroutineScope(SupervisorJob() + coroutineContexts.value.main))

    @JvmField
    internal val rewardedManager = lazy { provideRewardedManager() }
    private fun provideRewardedManager() =
        FullscreenAdManager(SdkPlacement.Rewarded, CoroutineScope(SupervisorJob() + coroutineContexts.value.main))

    /** When and at which level the last interstitial and rewarded ads closed, for the skip rules. */
    @JvmField
    internal val skipSettings = lazy { provideSkipSettings() }
    private fun provideSkipSettings() = SkipSettingsStore(savedAdServices)

    /** The interstitial skip rules: placement config, ad places, ads groups, levels. */
    @JvmField
    internal val skipService = lazy { provideSkipService() }
    private fun provideSkipService() = FullscreenSkipService(savedAdServices)

    /** Reports interstitials and rewarded ads still open after the config's ad_freeze_timeout. */
    @JvmField
    internal val adFreezeTracker = lazy<AdFreezeTracking> { AdFreezeTracker(savedAdServices) }

    /** The in-play ad: loaded, placed and taken off on the main thread. */
    @JvmField
    internal val inPlayController = lazy { provideInPlayController() }
    private fun provideInPlayController() = InPlayController(CoroutineScope(SupervisorJob() + coroutineContexts.value.main))

    @JvmField
    val dispatcherProvider = lazy { provideDispatcherProvider() }
    private fun provideDispatcherProvider() = DispatcherProviderImpl()

    @JvmField
    val liveUpdatesTimer = lazy { provideLiveUpdatesTimer() }
    private fun provideLiveUpdatesTimer() = LiveUpdatesTimer(savedAdServices)

    @JvmField
    internal val liveUpdatesInteractor = lazy { provideLiveUpdatesInteractor() }
    private fun provideLiveUpdatesInteractor() = LiveUpdatesInteractor(savedAdServices)

    @JvmField
    internal val liveUpdatesRemoteSource = lazy { provideLiveUpdatesRemoteSource() }
    private fun provideLiveUpdatesRemoteSource() = LiveUpdatesRemoteSource(savedAdServices)

    @JvmField
    internal val liveUpdatesRepository = lazy { provideLiveUpdatesRepository() }
    private fun provideLiveUpdatesRepository() = LiveUpdatesRepository(savedAdServices)

    @JvmField
    internal val commandTracker = lazy { provideCommandTracker() }
    private fun provideCommandTracker() = CommandTracker(savedAdServices)
    // local notifications and the push token
    @JvmField
    val notificationDatabase = lazy { provideNotificationDatabase() }
    /**
     * notifications are kept in their own database file, separate from the billing database. a
     * missing migration path drops and recreates its table, and stored notifications are lost.
     */
    private fun provideNotificationDatabase(): NotificationDatabase = Room
        .databaseBuilder(savedApplication, NotificationDatabase::class.java, "SayKitNotifications")
        .fallbackToDestructiveMigration(true).build()

    @JvmField
    val notificationDao = lazy { provideNotificationDao() }
    private fun provideNotificationDao(): NotificationDao = notificationDatabase.value.notificationDao()

    @JvmField
    val triggerScheduler = lazy { provideTriggerScheduler() }
    private fun provideTriggerScheduler(): TriggerScheduler = DefaultTriggerScheduler()

    @JvmField
    val notificationScheduler = lazy { provideNotificationScheduler() }
    private fun provideNotificationScheduler() = NotificationScheduler(savedAdServices)

    @JvmField
    val pushManager = lazy { providePushManager() }
    private fun providePushManager() = PushManager(savedAdServices)

    @JvmField
    val powerStateMonitor = lazy { providePowerStateMonitor() }
    private fun providePowerStateMonitor() = PowerStateMonitor(savedAdServices)

    /**
     * follows the battery saver and thermal state from its first read on.
     */
    @JvmField
    val saveModeMonitor = lazy { provideSaveModeMonitor() }
    private fun provideSaveModeMonitor() = SaveModeMonitor(savedAdServices).apply { observeStates() }

    @JvmField
    val debugSettings = lazy { provideDebugSettings() }
    private fun provideDebugSettings() = DebugSettingsImpl()

    @JvmField
    val fpsLogStore = lazy { provideFpsLogStore() }
    private fun provideFpsLogStore() = FpsLogStore(currentDateTime.value)

    @JvmField
    val debugMenu = lazy { provideDebugMenu() }
    private fun provideDebugMenu() = DebugMenu(savedAdServices)

    // privacy: the GDPR consent, its popup and the ad settings that depend on the player
    @JvmField
    val consentStorage = lazy { provideConsentStorage() }
    private fun provideConsentStorage() = GdprConsentStore(savedAdServices)

    @JvmField
    val consentPopup = lazy { provideConsentPopup() }
    private fun provideConsentPopup(): ConsentPopup = ConsentPopupImpl(savedApplication)

    @JvmField
    val consentManager = lazy { provideConsentManager() }
    private fun provideConsentManager() = ConsentManager(savedAdServices)

    // what shows the consent popup, for the debug menu's consent popup screen (AppViewModelFactory)
    @JvmField
    val consentPrompt = lazy<ConsentPrompt> { ConsentController(savedAdServices) }

    @JvmField
    val adSettingsHolder = lazy { provideAdSettingsHolder() }
    private fun provideAdSettingsHolder() = AdSettingsHolder()

    /**
     * the debug menu's config binding (DebugSessionStore), kept in the SDK's preferences; its stored
     * values are read back when it is first built.
     */
    @JvmField
    val sessionStore = lazy<SessionStore> { provideSessionStore() }
    private fun provideSessionStore() =
        DebugSessionStore(SettingsLocalStore(sayKitPrefs.value), MutableSharedFlow(), savedAdServices).apply { reset() }

    /** the app's default preferences, where the Amazon APS ad SDK reads the consent */
    @JvmField
    val apsPreferences = lazy { provideApsPreferences() }
    private fun provideApsPreferences(): SharedPreferences =
        savedApplication.getSharedPreferences(savedApplication.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmField
    val apsGdprConsentStore = lazy { provideApsGdprConsentStore() }
    private fun provideApsGdprConsentStore() = ApsGdprConsentStore(savedAdServices)

    // the ad mediation, told of a granted consent (its one listener is the MAX scheduler)
    @JvmField
    val consentMediator = lazy { provideConsentMediator() }
    private fun provideConsentMediator() = ConsentMediator(savedAdServices, listOf(NoopScheduler()))

    // identity: the player id and the realm that events carry
    @JvmField
    val playerIdStore = lazy { providePlayerIdStore() }
    private fun providePlayerIdStore() = PlayerIdStore()

    @JvmField
    val realmParams = lazy { provideRealmParams() }
    private fun provideRealmParams() = RealmParams(analytics.value)

    // attribution: the attribution source (Adjust), its requests to the server and its result
    @JvmField
    val adjustStore = lazy { provideAdjustStore() }
    private fun provideAdjustStore() = AdjustStore(savedApplication)

    @JvmField
    val attributionApi = lazy { provideAttributionApi() }
    private fun provideAttributionApi() = AttributionApi(savedAdServices)

    @JvmField
    val attributionObserver = lazy { provideAttributionObserver() }
    private fun provideAttributionObserver() = AttributionObserver(savedAdServices)

    @JvmField
    val dataStore = lazy { provideDataStore() }
    private fun provideDataStore() = DataStore(savedAdServices)

    @JvmField
    val httpClient = lazy { provideHttpClient() }
    private fun provideHttpClient() = HttpClient(savedAdServices)

    @JvmField
    val installReferrerReader = lazy { provideInstallReferrerReader() }
    private fun provideInstallReferrerReader() = InstallReferrerReader(savedAdServices)

    // store purchases: the billing database, the store's client, the server's validation, the jobs
    @JvmField
    val billingDatabase = lazy { provideBillingDatabase() }
    // a schema change without a migration path drops and recreates the tables
    private fun provideBillingDatabase(): BillingDatabase = Room
        .databaseBuilder(savedApplication, BillingDatabase::class.java, "SayKitBilling")
        .fallbackToDestructiveMigration(true).build()

    @JvmField
    val billingApi = lazy { provideBillingApi() }
    private fun provideBillingApi() = BillingApi(savedAdServices)

    @JvmField
    val billingRepository = lazy { provideBillingRepository() }
    private fun provideBillingRepository() = BillingRepository(savedAdServices, HubBillingServices(savedAdServices))

    @JvmField
    val billingValidator = lazy { provideBillingValidator() }
    private fun provideBillingValidator() = BillingValidator(savedAdServices)

    @JvmField
    val billingManager = lazy { provideBillingManager() }
    private fun provideBillingManager() = BillingManager(savedAdServices)

    @JvmField
    val dialogPresenter = lazy { provideDialogPresenter() }
    private fun provideDialogPresenter(): DialogPresenter = DialogPresenterImpl(savedAdServices)

    /** reports the deep links the app's activities are opened with */
    @JvmField
    val deepLinkHolder = lazy { provideDeepLinkHolder() }
    private fun provideDeepLinkHolder() = DeepLinkHolder()

    // the web shop: its purchases, its server calls, its screen, and the flow that joins them
    @JvmField
    val sayPayPurchases = lazy { SayPayPurchases(savedAdServices) }
    @JvmField
    val purchaseStorage = lazy { PurchaseStorage(savedAdServices) }
    @JvmField
    val sayPayClient = lazy { SayPayClient(savedAdServices) }
    @JvmField
    val sayPayAnalytics = lazy { SayPayAnalytics(eventLogger.value) }
    @JvmField
    val sayPayUi = lazy { SayPayPurchaseUiController(savedAdServices) }
    @JvmField
    internal val sayPayBilling = lazy { SayPayBilling(savedAdServices) }
    @JvmField
    val webShopService = lazy { ProjectWebShopService(savedAdServices) }

    @JvmField
    val urlLauncher = lazy { provideUrlLauncher() }
    private fun provideUrlLauncher() = UrlLauncherImpl(savedAdServices)

    @JvmField
    val playSubscriptions = lazy { providePlaySubscriptions() }
    private fun providePlaySubscriptions(): GooglePlaySubscriptions = PlaySubscriptionsLauncher(savedAdServices)

    /**
     * AdServicesProvider is constructed without the application, so it can be created before
     * start(). nearly every provider reads it, which makes it the first thing built in most
     * dependency chains.
     */
    /**
     * the promo module (pellevan.saypromo) runs on the SDK's shared helpers; offline ads keep
     * their state in the SDK's preferences.
     */
    @JvmField
    val sayPromo = lazy { provideSayPromo() }
    private fun provideSayPromo() = SayPromo(savedAdServices)

    @JvmField
    val sayPromoOffline = lazy { provideSayPromoOffline() }
    private fun provideSayPromoOffline() = SayPromoOffline(savedAdServices)

    @JvmField
    val md5Generator = lazy { provideMd5Generator() }
    private fun provideMd5Generator() = Md5Generator()

    @JvmField
    val offlineReplaceStore = lazy { provideOfflineReplaceStore() }
    private fun provideOfflineReplaceStore() = OfflineReplaceStore(savedAdServices)

    @JvmField
    val offlineAds = lazy { provideOfflineAds() }
    private fun provideOfflineAds() = BannerNoFillRepository(savedAdServices)

    @JvmField
    val adServicesProvider = lazy { provideAdServicesProvider() }
    val savedAdServices get() = adServicesProvider.value
    private fun provideAdServicesProvider() = AdServicesProvider()

    @Synchronized
    fun start(application: Application) {
        if (initialized) {
            // the flag is cleared before any setup runs. if a later step throws, further start()
            // calls return without retrying.
            initialized = false

            // assigned before any dependency is read, so that providers that need the application
            // (the Room databases, system services, WorkManager) do not throw.
            savedApplication = application

            // screens are shown on the activity that is started at the time
            application.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks(activityRegistry.value))
            application.registerActivityLifecycleCallbacks(deepLinkHolder.value)
            // the support page's shortcut opens the page from the activity it starts
            application.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks(supportPageManager.value))
            // play time counts only while the process is in the foreground
            ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver(appState.value))
            playTimeTracker.value
            lifecycleTracker.value.start(scope.value)
            bannerTimer.value
            // uncaught exceptions are caught from here on
            crashTracker.value.init()
        }
    }

    @JvmField
    val base64Manager = lazy { Base64Manager() }
    @JvmField
    val networkMonitor = lazy { NetworkMonitor(application.value) }
    @JvmField
    val integrityTokenRequester = lazy { IntegrityTokenRequester(savedAdServices) }
    @JvmField
    val integrityStateHolder = lazy { IntegrityStateHolderImpl(SayKit.initStates) }
    @JvmField
    internal val integrityRetrier = lazy { IntegrityRetrier(savedAdServices) }
    /** The age check: Play Age Signals, or its debug dialog where the debug settings ask for the mock. */
    @JvmField
    val ageSignalsClient = lazy { AgeSignalsClient(savedAdServices) }
    @JvmField
    internal val ageRequestDialog = lazy { AgeRequestDialog(savedAdServices) }
    @JvmField
    val activityProvider = lazy { ActivityProviderImpl(activityRegistry.value) }
    @JvmField
    internal val progressDialog = lazy { ProgressDialogController(savedAdServices) }
    @JvmField
    internal val loaderPopup = lazy { LoaderPopup(savedAdServices) }
    /** The in-app update popup, shown where the config asks for a newer version. */
    @JvmField
    internal val appUpdateChecker = lazy { AppUpdateDependencies(savedAdServices) }
    @JvmField
    val platformReportSink = lazy { PlatformReportSink(FirebaseCrashlytics.getInstance()) }
    @JvmField
    val userIdSync = lazy { UserIdSync(savedAdServices) }
    /** The device's country (the country of its first locale). */
    @JvmField
    val localeProvider2 = lazy { DeviceCountryCodeProvider(savedAdServices) }
    /** The hub's locale, country and device services, as the localization and the GDPR check read them. */
    @JvmField
    val environmentDelegate = lazy { EnvironmentDelegate(savedAdServices) }
    /** Work on the main thread that lives as long as the process: the fullscreen overlay's. */
    @JvmField
    val mainScope = lazy { CoroutineScope(SupervisorJob() + coroutineContexts.value.main) }

    /** Whether live monetization is active, for the interstitial decider. */
    @JvmField
    val adsState = lazy { AdsStateStore() }

    /** Whether an interstitial shows in a rewarded slot. */
    @JvmField
    internal val interstitialDecider = lazy { InterstitialDecider(savedAdServices) }

    /** The dimming overlay behind a fullscreen ad. */
    @JvmField
    internal val fullscreenOverlay = lazy { FullscreenOverlayController(savedAdServices) }

    /** Tracks the browser opened from a shown fullscreen ad (interstitial_browsed / rewarded_browsed). */
    @JvmField
    val externalLaunchTracker = lazy { ExternalLaunchTracker(savedAdServices) }
    // debug menu: the interface screen's performance overlay
    @JvmField
    val debugPerformanceOverlay = lazy { DebugPerformanceOverlay(savedAdServices) }

    // debug menu: the ads screen's switches, and the session its factory names
    @JvmField
    val adsRegistry = lazy { AdsRegistry() }

    @JvmField
    val sessionTracker = lazy<SessionTracker> { sessionIdHolder.value }

    /** The fullscreen ads' impressions, per kind and network. */
    @JvmField
    internal val impressionCounters = lazy { ImpressionCounters(sayKitPrefs.value) }
}
