package pellevan.saykit.core

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.SharedPreferences

import androidx.core.content.ContextCompat
import androidx.room.Room
import androidx.work.WorkManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import pellevan.saykit.feature.notification.db.NotificationDao
import pellevan.saykit.feature.notification.db.NotificationDatabase
import pellevan.saykit.feature.purchase.data.db.BillingDatabase
import pellevan.saykit.feature.purchase.data.db.dao.AmazonPurchaseDao
import pellevan.saykit.feature.purchase.data.db.dao.FailedConfirmationDao
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseValidationDao
import pellevan.saykit.platform.PlatformBridgeImpl
import pellevan.saypromo.SayPromo
import pellevan.saypromo.SayPromoOffline
import pellevan.shared.common.AppInfo
import pellevan.shared.common.CurrentDateTime
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.common.IdGenerator
import pellevan.shared.common.Md5Generator
import pellevan.shared.common.TimeDiffer
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.manager.JsonManager
import pellevan.shared.manager.PermissionManager
import pellevan.shared.platform.AdvertisingClient
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.platform.SettingsProperty
import pellevan.shared.platform.SystemInfo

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
     * each dependency uses the same shape: a private lazy holder, a public getter that reads its
     * value, and a private provider. the provider is called only from its lazy holder, so it runs
     * at most once per successful read.
     */
    private val startupFlowLazy = lazy { provideStartupFlow() }
    val startupFlow get() = startupFlowLazy.value
    private fun provideStartupFlow(): StartupFlow = StartupFlowImpl(savedAdServices)

    private val consentFlowLazy = lazy { provideConsentFlow() }
    val consentFlow get() = consentFlowLazy.value
    private fun provideConsentFlow(): ConsentFlow = ConsentFlowImpl(savedAdServices)

    private val privacyFlowLazy = lazy { providePrivacyFlow() }
    val privacyFlow get() = privacyFlowLazy.value
    private fun providePrivacyFlow(): PrivacyFlow = PrivacyFlowImpl(savedAdServices)

    private val attributionFlowLazy = lazy { provideAttributionFlow() }
    val attributionFlow get() = attributionFlowLazy.value
    private fun provideAttributionFlow(): AttributionFlow = AttributionFlowImpl(savedAdServices)

    private val adNetworkRegistryLazy = lazy { provideAdNetworkRegistry() }
    val adNetworkRegistry get() = adNetworkRegistryLazy.value
    private fun provideAdNetworkRegistry(): AdNetworkRegistry = AdNetworkRegistryImpl(savedAdServices)

    private val adRevenueTrackerLazy = lazy { provideAdRevenueTracker() }
    val adRevenueTracker get() = adRevenueTrackerLazy.value
    private fun provideAdRevenueTracker(): AdRevenueTracker = AdRevenueTrackerImpl(savedAdServices)

    private val bannerControllerLazy = lazy { provideBannerController() }
    val bannerController get() = bannerControllerLazy.value
    private fun provideBannerController(): BannerController = BannerControllerImpl(savedAdServices)

    private val bannerLoaderLazy = lazy { provideBannerLoader() }
    val bannerLoader get() = bannerLoaderLazy.value
    private fun provideBannerLoader(): BannerLoader = BannerLoaderImpl(savedAdServices)

    private val bannerStateLazy = lazy { provideBannerState() }
    val bannerState get() = bannerStateLazy.value
    private fun provideBannerState(): BannerState = BannerState(savedAdServices)

    private val bannerPresenterLazy = lazy { provideBannerPresenter() }
    val bannerPresenter get() = bannerPresenterLazy.value
    private fun provideBannerPresenter(): BannerPresenter = BannerPresenterImpl(savedAdServices)

    private val adEventLoggerLazy = lazy { provideAdEventLogger() }
    val adEventLogger get() = adEventLoggerLazy.value
    private fun provideAdEventLogger(): AdEventLogger = AdEventLoggerImpl(savedAdServices)

    private val adWaterfallLazy = lazy { provideAdWaterfall() }
    val adWaterfall get() = adWaterfallLazy.value
    private fun provideAdWaterfall(): AdWaterfall = AdWaterfallImpl(savedAdServices)

    private val adPlacementStoreLazy = lazy { provideAdPlacementStore() }
    val adPlacementStore get() = adPlacementStoreLazy.value
    private fun provideAdPlacementStore(): AdPlacementStore = AdPlacementStoreImpl(savedAdServices)

    private val adMediatorLazy = lazy { provideAdMediator() }
    val adMediator get() = adMediatorLazy.value
    private fun provideAdMediator(): AdMediator = AdMediatorImpl(savedAdServices)

    private val interstitialAdTableLazy = lazy { provideInterstitialAdTable() }
    val interstitialAdTable get() = interstitialAdTableLazy.value
    /**
     * the interstitial table gets its own request queue, cache slot and show tracker. none of
     * these instances are shared with the rewarded table built below.
     */
    private fun provideInterstitialAdTable(): AdTable {
        val adType = AdType.Interstitial
        val requestQueue = AdRequestQueue(adType, savedAdServices)
        val cacheSlot = AdCacheSlot(adType, savedAdServices)
        val showTracker = AdShowTracker(adType, savedAdServices)
        return AdTableImpl(adType, requestQueue, cacheSlot, showTracker, savedAdServices)
    }

    private val adFrequencyLimiterLazy = lazy { provideAdFrequencyLimiter() }
    val adFrequencyLimiter get() = adFrequencyLimiterLazy.value
    private fun provideAdFrequencyLimiter(): AdFrequencyLimiter = AdFrequencyLimiterImpl(savedAdServices)

    private val interstitialAdAdapterLazy = lazy { provideInterstitialAdAdapter() }
    val interstitialAdAdapter get() = interstitialAdAdapterLazy.value
    /**
     * reading interstitialAdTable builds the table first if it does not exist yet. the adapter and
     * the public getter therefore always refer to the same table instance.
     */
    private fun provideInterstitialAdAdapter(): AdAdapter =
        AdAdapterImpl(AdType.Interstitial, interstitialAdTable, savedAdServices)

    private val adShowListenerLazy = lazy { provideAdShowListener() }
    val adShowListener get() = adShowListenerLazy.value
    private fun provideAdShowListener(): AdShowListener = AdShowListenerImpl(savedAdServices)

    private val adImpressionTrackerLazy = lazy { provideAdImpressionTracker() }
    val adImpressionTracker get() = adImpressionTrackerLazy.value
    private fun provideAdImpressionTracker(): AdImpressionTracker = AdImpressionTrackerImpl(savedAdServices)

    private val adRetryPolicyLazy = lazy { provideAdRetryPolicy() }
    val adRetryPolicy get() = adRetryPolicyLazy.value
    private fun provideAdRetryPolicy(): AdRetryPolicy = AdRetryPolicyImpl(savedAdServices)

    private val adTimeoutsLazy = lazy { provideAdTimeouts() }
    val adTimeouts get() = adTimeoutsLazy.value
    private fun provideAdTimeouts(): AdTimeouts = AdTimeouts(savedAdServices)

    private val adSettingsSourceLazy = lazy { provideAdSettingsSource() }
    val adSettingsSource get() = adSettingsSourceLazy.value
    private fun provideAdSettingsSource(): AdSettingsSource = AdSettingsSourceImpl(savedAdServices)

    private val adBlockListLazy = lazy { provideAdBlockList() }
    val adBlockList get() = adBlockListLazy.value
    private fun provideAdBlockList(): AdBlockList = AdBlockListImpl(savedAdServices)

    private val adCappingRulesLazy = lazy { provideAdCappingRules() }
    val adCappingRules get() = adCappingRulesLazy.value
    private fun provideAdCappingRules(): AdCappingRules = AdCappingRulesImpl(savedAdServices)

    private val adEventSenderLazy = lazy { provideAdEventSender() }
    val adEventSender get() = adEventSenderLazy.value
    private fun provideAdEventSender(): EventSender = AdEventSender(savedAdServices)

    private val adEventStorageLazy = lazy { provideAdEventStorage() }
    val adEventStorage get() = adEventStorageLazy.value
    private fun provideAdEventStorage(): EventStorage = AdEventStorage(savedAdServices)

    private val adEventMapperLazy = lazy { provideAdEventMapper() }
    val adEventMapper get() = adEventMapperLazy.value
    private fun provideAdEventMapper(): EventMapper = AdEventMapper(savedAdServices)

    private val adEventFilterLazy = lazy { provideAdEventFilter() }
    val adEventFilter get() = adEventFilterLazy.value
    private fun provideAdEventFilter(): EventFilter = AdEventFilter(savedAdServices)

    private val rewardedAdTableLazy = lazy { provideRewardedAdTable() }
    val rewardedAdTable get() = rewardedAdTableLazy.value
    /**
     * built the same way as the interstitial table, with fresh queue, cache slot and tracker
     * instances for AdType.Rewarded.
     */
    private fun provideRewardedAdTable(): AdTable {
        val adType = AdType.Rewarded
        val requestQueue = AdRequestQueue(adType, savedAdServices)
        val cacheSlot = AdCacheSlot(adType, savedAdServices)
        val showTracker = AdShowTracker(adType, savedAdServices)
        return AdTableImpl(adType, requestQueue, cacheSlot, showTracker, savedAdServices)
    }

    private val rewardedAdAdapterLazy = lazy { provideRewardedAdAdapter() }
    val rewardedAdAdapter get() = rewardedAdAdapterLazy.value
    /**
     * reading rewardedAdTable here ties the adapter to the same instance the public getter
     * returns.
     */
    private fun provideRewardedAdAdapter(): AdAdapter =
        AdAdapterImpl(AdType.Rewarded, rewardedAdTable, savedAdServices)

    private val adRequestBuilderLazy = lazy { provideAdRequestBuilder() }
    val adRequestBuilder get() = adRequestBuilderLazy.value
    private fun provideAdRequestBuilder(): AdRequestBuilder = AdRequestBuilderImpl(savedAdServices)

    private val adResponseCacheLazy = lazy { provideAdResponseCache() }
    val adResponseCache get() = adResponseCacheLazy.value
    private fun provideAdResponseCache(): AdResponseCache = AdResponseCacheImpl(savedAdServices)

    private val adVisibilityMonitorLazy = lazy { provideAdVisibilityMonitor() }
    val adVisibilityMonitor get() = adVisibilityMonitorLazy.value
    private fun provideAdVisibilityMonitor(): AdVisibilityMonitor = AdVisibilityMonitorImpl(savedAdServices)

    private val ageSignalsProviderLazy = lazy { provideAgeSignalsProvider() }
    val ageSignalsProvider get() = ageSignalsProviderLazy.value
    private fun provideAgeSignalsProvider(): AgeSignalsProvider {
        val deps = savedAdServices
        // dev settings are loaded before the runtime flag is read
        savedAdServices.devSettingsLazy.value
        // only an exact value of 1 selects the mock; any other value gives the real provider. the
        // choice is made once, on first read, so changing the flag afterwards does not swap the
        // instance.
        return if (DevSettingsState.settings.runtime.mock_age_signals == 1) {
            MockAgeSignalsProvider(deps)
        } else {
            AgeSignalsProviderImpl(deps)
        }
    }

    private val adDebugPanelLazy = lazy { provideAdDebugPanel() }
    /**
     * evaluating savedAdServices only forces the AdServicesProvider to be created before this
     * implementation, which takes no arguments. the same pattern is used in the other providers
     * that build argument-free implementations.
     */
    private fun provideAdDebugPanel(): AdDebugPanel {
        savedAdServices
        return AdDebugPanelImpl()
    }

    private val adTestModeLazy = lazy { provideAdTestMode() }
    private fun provideAdTestMode(): AdTestMode {
        savedAdServices
        return AdTestModeImpl()
    }

    private val adSdkVersionsLazy = lazy { provideAdSdkVersions() }
    private fun provideAdSdkVersions(): AdSdkVersions {
        savedAdServices
        return AdSdkVersionsImpl()
    }

    private val analyticsClientLazy = lazy { provideAnalyticsClient() }
    val analyticsClient get() = analyticsClientLazy.value
    private fun provideAnalyticsClient(): AnalyticsClient = AnalyticsClientImpl(savedAdServices)

    private val analyticsQueueLazy = lazy { provideAnalyticsQueue() }
    val analyticsQueue get() = analyticsQueueLazy.value
    private fun provideAnalyticsQueue(): AnalyticsQueue = AnalyticsQueueImpl(savedAdServices)

    private val analyticsClockLazy = lazy { provideAnalyticsClock() }
    val analyticsClock get() = analyticsClockLazy.value
    private fun provideAnalyticsClock(): AnalyticsClock = AnalyticsClockImpl()

    private val analyticsBatcherLazy = lazy { provideAnalyticsBatcher() }
    val analyticsBatcher get() = analyticsBatcherLazy.value
    private fun provideAnalyticsBatcher(): AnalyticsBatcher = AnalyticsBatcherImpl(savedAdServices)

    private val analyticsUploaderLazy = lazy { provideAnalyticsUploader() }
    val analyticsUploader get() = analyticsUploaderLazy.value
    private fun provideAnalyticsUploader(): AnalyticsUploader = AnalyticsUploaderImpl(savedAdServices)

    private val analyticsRepositoryLazy = lazy { provideAnalyticsRepository() }
    val analyticsRepository get() = analyticsRepositoryLazy.value
    private fun provideAnalyticsRepository(): AnalyticsRepository = AnalyticsRepositoryImpl(savedAdServices)

    private val analyticsParamsBuilderLazy = lazy { provideAnalyticsParamsBuilder() }
    val analyticsParamsBuilder get() = analyticsParamsBuilderLazy.value
    private fun provideAnalyticsParamsBuilder(): AnalyticsParamsBuilder = AnalyticsParamsBuilderImpl(savedAdServices)

    private val analyticsSessionStoreLazy = lazy { provideAnalyticsSessionStore() }
    val analyticsSessionStore get() = analyticsSessionStoreLazy.value
    private fun provideAnalyticsSessionStore(): AnalyticsSessionStore = AnalyticsSessionStoreImpl(savedAdServices)

    private val analyticsEventBusLazy = lazy { provideAnalyticsEventBus() }
    val analyticsEventBus get() = analyticsEventBusLazy.value
    private fun provideAnalyticsEventBus(): AnalyticsEventBus = AnalyticsEventBusImpl(savedAdServices)

    private val appLifecycleTrackerLazy = lazy { provideAppLifecycleTracker() }
    val appLifecycleTracker get() = appLifecycleTrackerLazy.value
    private fun provideAppLifecycleTracker(): AppLifecycleTracker = AppLifecycleTrackerImpl(savedAdServices)

    private val appStartCounterLazy = lazy { provideAppStartCounter() }
    val appStartCounter get() = appStartCounterLazy.value
    private fun provideAppStartCounter(): AppStartCounter = AppStartCounterImpl(savedAdServices)

    private val appVersionTrackerLazy = lazy { provideAppVersionTracker() }
    val appVersionTracker get() = appVersionTrackerLazy.value
    private fun provideAppVersionTracker(): AppVersionTracker = AppVersionTrackerImpl(savedAdServices)

    private val appUpdateCheckerLazy = lazy { provideAppUpdateChecker() }
    val appUpdateChecker get() = appUpdateCheckerLazy.value
    private fun provideAppUpdateChecker(): AppUpdateChecker = AppUpdateCheckerImpl(savedAdServices)

    private val attributionStoreLazy = lazy { provideAttributionStore() }
    val attributionStore get() = attributionStoreLazy.value
    private fun provideAttributionStore(): AttributionStore = AttributionStoreImpl(savedAdServices)

    private val attributionReporterLazy = lazy { provideAttributionReporter() }
    val attributionReporter get() = attributionReporterLazy.value
    private fun provideAttributionReporter(): AttributionReporter = AttributionReporterImpl(savedAdServices)

    private val audienceManagerLazy = lazy { provideAudienceManager() }
    val audienceManager get() = audienceManagerLazy.value
    private fun provideAudienceManager(): AudienceManager = AudienceManagerImpl(savedAdServices)

    private val abTestRepositoryLazy = lazy { provideAbTestRepository() }
    val abTestRepository get() = abTestRepositoryLazy.value
    private fun provideAbTestRepository(): AbTestRepository = AbTestRepositoryImpl(savedAdServices)

    private val abTestManagerLazy = lazy { provideAbTestManager() }
    val abTestManager get() = abTestManagerLazy.value
    private fun provideAbTestManager(): AbTestManager = AbTestManagerImpl(savedAdServices)

    private val backgroundTaskRunnerLazy = lazy { provideBackgroundTaskRunner() }
    val backgroundTaskRunner get() = backgroundTaskRunnerLazy.value
    private fun provideBackgroundTaskRunner(): BackgroundTaskRunner = BackgroundTaskRunnerImpl(savedAdServices)

    private val batteryMonitorLazy = lazy { provideBatteryMonitor() }
    val batteryMonitor get() = batteryMonitorLazy.value
    private fun provideBatteryMonitor(): BatteryMonitor = BatteryMonitorImpl(savedAdServices)

    private val bidRequestFactoryLazy = lazy { provideBidRequestFactory() }
    val bidRequestFactory get() = bidRequestFactoryLazy.value
    private fun provideBidRequestFactory(): BidRequestFactory = BidRequestFactoryImpl(savedAdServices)

    private val bidResponseParserLazy = lazy { provideBidResponseParser() }
    val bidResponseParser get() = bidResponseParserLazy.value
    private fun provideBidResponseParser(): BidResponseParser = BidResponseParserImpl(savedAdServices)

    private val billingClientWrapperLazy = lazy { provideBillingClientWrapper() }
    val billingClientWrapper get() = billingClientWrapperLazy.value
    private fun provideBillingClientWrapper(): BillingClientWrapper = BillingClientWrapperImpl(savedAdServices)

    private val billingLoggerLazy = lazy { provideBillingLogger() }
    val billingLogger get() = billingLoggerLazy.value
    private fun provideBillingLogger(): BillingLogger {
        savedAdServices
        return BillingLoggerImpl()
    }

    private val billingRepositoryLazy = lazy { provideBillingRepository() }
    val billingRepository get() = billingRepositoryLazy.value
    private fun provideBillingRepository(): BillingRepository = BillingRepositoryImpl(savedAdServices)

    private val billingManagerLazy = lazy { provideBillingManager() }
    val billingManager get() = billingManagerLazy.value
    private fun provideBillingManager(): BillingManager = BillingManagerImpl(savedAdServices)

    private val billingPriceFormatterLazy = lazy { provideBillingPriceFormatter() }
    val billingPriceFormatter get() = billingPriceFormatterLazy.value
    private fun provideBillingPriceFormatter(): BillingPriceFormatter = BillingPriceFormatterImpl(savedAdServices)

    private val billingValidatorLazy = lazy { provideBillingValidator() }
    val billingValidator get() = billingValidatorLazy.value
    private fun provideBillingValidator(): BillingValidator = BillingValidatorImpl(savedAdServices)

    private val billingFlowLauncherLazy = lazy { provideBillingFlowLauncher() }
    val billingFlowLauncher get() = billingFlowLauncherLazy.value
    private fun provideBillingFlowLauncher(): BillingFlowLauncher = BillingFlowLauncherImpl(savedAdServices)

    private val billingDatabaseLazy = lazy { provideBillingDatabase() }
    val billingDatabase get() = billingDatabaseLazy.value
    /**
     * both fallbacks drop and recreate every table whenever no migration path exists, on upgrade
     * and on downgrade. in that case all stored Amazon purchase, failed-confirmation and
     * validation rows are lost. the name "sk_content_data" selects the database file, so changing
     * it opens an empty database and leaves the old file in place.
     */
    private fun provideBillingDatabase(): BillingDatabase {
        return Room
            .databaseBuilder(savedApplication, BillingDatabase::class.java, "sk_content_data")
            .fallbackToDestructiveMigration(dropAllTables = true)
            .fallbackToDestructiveMigrationOnDowngrade(dropAllTables = true).build()
    }

    private val amazonPurchaseDaoLazy = lazy { provideAmazonPurchaseDao() }
    /**
     * all three DAOs come from the single billingDatabase instance. reading any of them opens that
     * database, which requires savedApplication to be set.
     */
    private fun provideAmazonPurchaseDao(): AmazonPurchaseDao = billingDatabase.amazonPurchaseDao()

    private val failedConfirmationDaoLazy = lazy { provideFailedConfirmationDao() }
    private fun provideFailedConfirmationDao(): FailedConfirmationDao = billingDatabase.failedConfirmationDao()

    private val purchaseValidationDaoLazy = lazy { providePurchaseValidationDao() }
    private fun providePurchaseValidationDao(): PurchaseValidationDao = billingDatabase.validationDao()

    private val amazonBillingClientLazy = lazy { provideAmazonBillingClient() }
    val amazonBillingClient get() = amazonBillingClientLazy.value
    private fun provideAmazonBillingClient(): AmazonBillingClient = AmazonBillingClientImpl(savedAdServices)

    private val billingStatusHolderLazy = lazy { provideBillingStatusHolder() }
    val billingStatusHolder get() = billingStatusHolderLazy.value
    private fun provideBillingStatusHolder(): BillingStatusHolder = BillingStatusHolderImpl()

    private val confirmationRetrierLazy = lazy { provideConfirmationRetrier() }
    val confirmationRetrier get() = confirmationRetrierLazy.value
    private fun provideConfirmationRetrier(): ConfirmationRetrier = ConfirmationRetrierImpl(savedAdServices)

    private val configDownloaderLazy = lazy { provideConfigDownloader() }
    val configDownloader get() = configDownloaderLazy.value
    private fun provideConfigDownloader(): ConfigDownloader = ConfigDownloaderImpl(savedAdServices)

    private val configRepositoryLazy = lazy { provideConfigRepository() }
    val configRepository get() = configRepositoryLazy.value
    private fun provideConfigRepository(): ConfigRepository = ConfigRepositoryImpl(savedAdServices)

    private val configParserLazy = lazy { provideConfigParser() }
    val configParser get() = configParserLazy.value
    /**
     * schema migrations reach the parser only through this list.
     */
    private fun provideConfigParser(): ConfigParser = ConfigParserImpl(savedAdServices, listOf(ConfigSchemaMigration()))

    private val configCacheLazy = lazy { provideConfigCache() }
    val configCache get() = configCacheLazy.value
    private fun provideConfigCache(): ConfigCache = ConfigCacheImpl(savedAdServices)

    private val dispatcherProviderLazy = lazy { provideDispatcherProvider() }
    val dispatcherProvider get() = dispatcherProviderLazy.value
    private fun provideDispatcherProvider(): DispatcherProvider = DispatcherProviderImpl()

    private val coroutineScope2Lazy = lazy { provideCoroutineScope2() }
    val coroutineScope2 get() = coroutineScope2Lazy.value
    /**
     * the cast ties these scopes to DispatcherProviderImpl. if provideDispatcherProvider ever
     * returns another implementation, the first read of any of these scopes throws
     * ClassCastException. CoroutineScope adds a Job when the given context has none, so each scope
     * has its own Job and can be cancelled on its own.
     */
    private fun provideCoroutineScope2() =
        CoroutineScope((dispatcherProvider as DispatcherProviderImpl).defaultContext.value)

    private val coroutineScope3Lazy = lazy { provideCoroutineScope3() }
    val coroutineScope3 get() = coroutineScope3Lazy.value
    /**
     * same cast as above, using the main dispatcher.
     */
    private fun provideCoroutineScope3() =
        CoroutineScope((dispatcherProvider as DispatcherProviderImpl).mainDispatcher.value)

    private val coroutineScope4Lazy = lazy { provideCoroutineScope4() }
    val coroutineScope4 get() = coroutineScope4Lazy.value
    /**
     * same cast as above, using the serial dispatcher.
     */
    private fun provideCoroutineScope4() =
        CoroutineScope((dispatcherProvider as DispatcherProviderImpl).serialDispatcher.value)

    private val coroutineScopeLazy = lazy { provideCoroutineScope() }
    private fun provideCoroutineScope() =
        CoroutineScope((dispatcherProvider as DispatcherProviderImpl).ioDispatcher.value)

    private val connectivityMonitorLazy = lazy { provideConnectivityMonitor() }
    val connectivityMonitor get() = connectivityMonitorLazy.value
    private fun provideConnectivityMonitor(): ConnectivityMonitor = ConnectivityMonitorImpl(savedAdServices)

    private val consentStateHolderLazy = lazy { provideConsentStateHolder() }
    val consentStateHolder get() = consentStateHolderLazy.value
    private fun provideConsentStateHolder(): ConsentStateHolder = ConsentStateHolderImpl()

    private val consentManagerLazy = lazy { provideConsentManager() }
    val consentManager get() = consentManagerLazy.value
    private fun provideConsentManager(): ConsentManager = ConsentManagerImpl(savedAdServices)

    private val crashHandlerLazy = lazy { provideCrashHandler() }
    val crashHandler get() = crashHandlerLazy.value
    private fun provideCrashHandler(): CrashHandler = CrashHandlerImpl()

    private val crashReporterLazy = lazy { provideCrashReporter() }
    val crashReporter get() = crashReporterLazy.value
    private fun provideCrashReporter(): CrashReporter = CrashReporterImpl(savedAdServices)

    private val currencyConverterLazy = lazy { provideCurrencyConverter() }
    val currencyConverter get() = currencyConverterLazy.value
    private fun provideCurrencyConverter(): CurrencyConverter = CurrencyConverterImpl(savedAdServices)

    private val deviceEventBusLazy = lazy { provideDeviceEventBus() }
    val deviceEventBus get() = deviceEventBusLazy.value
    private fun provideDeviceEventBus(): DeviceEventBus = DeviceEventBusImpl(savedAdServices)

    private val deviceInfoProviderLazy = lazy { provideDeviceInfoProvider() }
    val deviceInfoProvider get() = deviceInfoProviderLazy.value
    private fun provideDeviceInfoProvider(): DeviceInfoProvider = DeviceInfoProviderImpl(savedAdServices)

    private val deviceStorageLazy = lazy { provideDeviceStorage() }
    val deviceStorage get() = deviceStorageLazy.value
    private fun provideDeviceStorage(): DeviceStorage = DeviceStorageImpl(savedAdServices)

    private val deviceRegistrarLazy = lazy { provideDeviceRegistrar() }
    val deviceRegistrar get() = deviceRegistrarLazy.value
    private fun provideDeviceRegistrar(): DeviceRegistrar = DeviceRegistrar(savedAdServices)

    private val diskCacheLazy = lazy { provideDiskCache() }
    val diskCache get() = diskCacheLazy.value
    private fun provideDiskCache(): DiskCache = DiskCacheImpl(savedAdServices)

    private val fileDownloaderLazy = lazy { provideFileDownloader() }
    val fileDownloader get() = fileDownloaderLazy.value
    private fun provideFileDownloader(): FileDownloader = FileDownloaderImpl(savedAdServices)

    private val eventCounterLazy = lazy { provideEventCounter() }
    val eventCounter get() = eventCounterLazy.value
    private fun provideEventCounter(): EventCounter = EventCounterImpl(savedAdServices)

    private val eventDispatcherLazy = lazy { provideEventDispatcher() }
    val eventDispatcher get() = eventDispatcherLazy.value
    private fun provideEventDispatcher(): EventDispatcher = EventDispatcherImpl(savedAdServices)

    private val eventHistoryLazy = lazy { provideEventHistory() }
    val eventHistory get() = eventHistoryLazy.value
    private fun provideEventHistory(): EventHistory = EventHistoryImpl(savedAdServices)

    private val experimentRepositoryLazy = lazy { provideExperimentRepository() }
    val experimentRepository get() = experimentRepositoryLazy.value
    private fun provideExperimentRepository(): ExperimentRepository = ExperimentRepositoryImpl(savedAdServices)

    private val featureFlagsLazy = lazy { provideFeatureFlags() }
    val featureFlags get() = featureFlagsLazy.value
    private fun provideFeatureFlags(): FeatureFlags {
        savedAdServices
        return FeatureFlagsImpl()
    }

    private val gameEventReporterLazy = lazy { provideGameEventReporter() }
    val gameEventReporter get() = gameEventReporterLazy.value
    private fun provideGameEventReporter(): GameEventReporter = GameEventReporterImpl(savedAdServices)

    private val gameStateHolderLazy = lazy { provideGameStateHolder() }
    val gameStateHolder get() = gameStateHolderLazy.value
    private fun provideGameStateHolder(): GameStateHolder = GameStateHolderImpl()

    private val gdprCheckerLazy = lazy { provideGdprChecker() }
    val gdprChecker get() = gdprCheckerLazy.value
    private fun provideGdprChecker(): GdprChecker = GdprCheckerImpl(savedAdServices)

    private val platformBridgeLazy = lazy { providePlatformBridge() }
    val platformBridge get() = platformBridgeLazy.value
    private fun providePlatformBridge(): PlatformBridge = PlatformBridgeImpl(savedAdServices)

    private val geoLocatorLazy = lazy { provideGeoLocator() }
    val geoLocator get() = geoLocatorLazy.value
    private fun provideGeoLocator(): GeoLocator = GeoLocatorImpl(savedAdServices)

    private val httpHeadersProviderLazy = lazy { provideHttpHeadersProvider() }
    val httpHeadersProvider get() = httpHeadersProviderLazy.value
    private fun provideHttpHeadersProvider(): HttpHeadersProvider = HttpHeadersProviderImpl()

    private val installStateRepositoryLazy = lazy { provideInstallStateRepository() }
    val installStateRepository get() = installStateRepositoryLazy.value
    private fun provideInstallStateRepository(): InstallStateRepository = InstallStateRepositoryImpl(savedAdServices)

    private val installReferrerReaderLazy = lazy { provideInstallReferrerReader() }
    val installReferrerReader get() = installReferrerReaderLazy.value
    private fun provideInstallReferrerReader(): InstallReferrerReader = InstallReferrerReaderImpl(savedAdServices)

    private val launchCounterLazy = lazy { provideLaunchCounter() }
    val launchCounter get() = launchCounterLazy.value
    private fun provideLaunchCounter(): LaunchCounter = LaunchCounterImpl(savedAdServices)

    private val levelTrackerLazy = lazy { provideLevelTracker() }
    val levelTracker get() = levelTrackerLazy.value
    private fun provideLevelTracker(): LevelTracker = LevelTrackerImpl(savedAdServices)

    private val levelReporterLazy = lazy { provideLevelReporter() }
    val levelReporter get() = levelReporterLazy.value
    private fun provideLevelReporter(): LevelReporter = LevelReporterImpl(savedAdServices)

    private val localizationProviderLazy = lazy { provideLocalizationProvider() }
    val localizationProvider get() = localizationProviderLazy.value
    private fun provideLocalizationProvider(): LocalizationProvider = LocalizationProviderImpl(savedAdServices)

    private val logUploaderLazy = lazy { provideLogUploader() }
    val logUploader get() = logUploaderLazy.value
    private fun provideLogUploader(): LogUploader = LogUploaderImpl(savedAdServices)

    private val logBufferLazy = lazy { provideLogBuffer() }
    val logBuffer get() = logBufferLazy.value
    private fun provideLogBuffer(): LogBuffer = LogBufferImpl(savedAdServices)

    private val gsonLazy = lazy { provideGson() }
    val gson get() = gsonLazy.value
    /**
     * one Gson instance is built and shared, and Gson is thread-safe once created.
     * registerTypeAdapter binds each adapter to the exact type given, so a subclass of one of
     * these types falls back to reflection unless it is registered too.
     */
    private fun provideGson(): Gson = GsonBuilder().apply {
        registerTypeAdapter(ConfigValue::class.java, ConfigValueAdapter())
        registerTypeAdapter(TrackingEvent::class.java, TrackingEventAdapter())
        registerTypeAdapter(TrackingParams::class.java, TrackingParamsAdapter())
        registerTypeAdapter(VersionInfo::class.java, VersionInfoAdapter())
        registerTypeAdapter(AdUnitConfig::class.java, AdUnitConfigAdapter())
        registerTypeAdapter(Duration::class.java, DurationAdapter())
        // this adapter is keyed by the full Type returned by PayloadMapType().type. it applies
        // only to values declared with exactly that type.
        registerTypeAdapter(PayloadMapType().type, PayloadMapAdapter())
    }.create()

    private val mediationDebuggerLazy = lazy { provideMediationDebugger() }
    val mediationDebugger get() = mediationDebuggerLazy.value
    private fun provideMediationDebugger(): MediationDebugger {
        savedAdServices
        return MediationDebuggerImpl()
    }

    private val memoryMonitorLazy = lazy { provideMemoryMonitor() }
    val memoryMonitor get() = memoryMonitorLazy.value
    private fun provideMemoryMonitor(): MemoryMonitor = MemoryMonitorImpl()

    private val messageCenterLazy = lazy { provideMessageCenter() }
    val messageCenter get() = messageCenterLazy.value
    private fun provideMessageCenter(): MessageCenter = MessageCenterImpl(savedAdServices)

    private val metricsCollectorLazy = lazy { provideMetricsCollector() }
    val metricsCollector get() = metricsCollectorLazy.value
    private fun provideMetricsCollector(): MetricsCollector = MetricsCollectorImpl(savedAdServices)

    private val networkClientLazy = lazy { provideNetworkClient() }
    val networkClient get() = networkClientLazy.value
    private fun provideNetworkClient(): NetworkClient = NetworkClientImpl(savedAdServices)

    private val networkStatusReporterLazy = lazy { provideNetworkStatusReporter() }
    val networkStatusReporter get() = networkStatusReporterLazy.value
    private fun provideNetworkStatusReporter(): NetworkStatusReporter = NetworkStatusReporterImpl(savedAdServices)

    private val networkRequestQueueLazy = lazy { provideNetworkRequestQueue() }
    val networkRequestQueue get() = networkRequestQueueLazy.value
    private fun provideNetworkRequestQueue(): NetworkRequestQueue = NetworkRequestQueueImpl(savedAdServices)

    private val notificationSchedulerLazy = lazy { provideNotificationScheduler() }
    val notificationScheduler get() = notificationSchedulerLazy.value
    private fun provideNotificationScheduler(): NotificationScheduler = NotificationSchedulerImpl(savedAdServices)

    private val notificationChannelManagerLazy = lazy { provideNotificationChannelManager() }
    val notificationChannelManager get() = notificationChannelManagerLazy.value
    private fun provideNotificationChannelManager(): NotificationChannelManager =
        NotificationChannelManagerImpl(savedAdServices)

    private val notificationBuilderLazy = lazy { provideNotificationBuilder() }
    val notificationBuilder get() = notificationBuilderLazy.value
    private fun provideNotificationBuilder(): NotificationBuilder = NotificationBuilderImpl(savedAdServices)

    private val notificationPermissionRequesterLazy = lazy { provideNotificationPermissionRequester() }
    val notificationPermissionRequester get() = notificationPermissionRequesterLazy.value
    private fun provideNotificationPermissionRequester(): NotificationPermissionRequester =
        NotificationPermissionRequesterImpl(savedAdServices)

    private val notificationClickHandlerLazy = lazy { provideNotificationClickHandler() }
    val notificationClickHandler get() = notificationClickHandlerLazy.value
    private fun provideNotificationClickHandler(): NotificationClickHandler =
        NotificationClickHandlerImpl(savedAdServices)

    private val notificationRepositoryLazy = lazy { provideNotificationRepository() }
    val notificationRepository get() = notificationRepositoryLazy.value
    private fun provideNotificationRepository(): NotificationRepository = NotificationRepositoryImpl(savedAdServices)

    private val notificationSyncerLazy = lazy { provideNotificationSyncer() }
    val notificationSyncer get() = notificationSyncerLazy.value
    private fun provideNotificationSyncer(): NotificationSyncer = NotificationSyncerImpl(savedAdServices)

    private val offerwallControllerLazy = lazy { provideOfferwallController() }
    val offerwallController get() = offerwallControllerLazy.value
    private fun provideOfferwallController(): OfferwallController = OfferwallControllerImpl(savedAdServices)

    private val offerwallRewardsLazy = lazy { provideOfferwallRewards() }
    val offerwallRewards get() = offerwallRewardsLazy.value
    private fun provideOfferwallRewards(): OfferwallRewards = OfferwallRewardsImpl(savedAdServices)

    private val paymentsReporterLazy = lazy { providePaymentsReporter() }
    val paymentsReporter get() = paymentsReporterLazy.value
    private fun providePaymentsReporter(): PaymentsReporter = PaymentsReporterImpl(savedAdServices)

    private val playerProfileLazy = lazy { providePlayerProfile() }
    val playerProfile get() = playerProfileLazy.value
    private fun providePlayerProfile(): PlayerProfile = PlayerProfileImpl(savedAdServices)

    private val popupManagerLazy = lazy { providePopupManager() }
    val popupManager get() = popupManagerLazy.value
    private fun providePopupManager(): PopupManager = PopupManagerImpl(savedAdServices)

    private val privacyPolicyScreenLazy = lazy { providePrivacyPolicyScreen() }
    val privacyPolicyScreen get() = privacyPolicyScreenLazy.value
    private fun providePrivacyPolicyScreen(): PrivacyPolicyScreen = PrivacyPolicyScreenImpl(savedAdServices)

    private val productCatalogLazy = lazy { provideProductCatalog() }
    val productCatalog get() = productCatalogLazy.value
    private fun provideProductCatalog(): ProductCatalog = ProductCatalogImpl(savedAdServices)

    private val progressTrackerLazy = lazy { provideProgressTracker() }
    val progressTracker get() = progressTrackerLazy.value
    private fun provideProgressTracker(): ProgressTracker = ProgressTrackerImpl(savedAdServices)

    private val pushTokenHolderLazy = lazy { providePushTokenHolder() }
    val pushTokenHolder get() = pushTokenHolderLazy.value
    private fun providePushTokenHolder(): PushTokenHolder = PushTokenHolderImpl()

    private val pushManagerLazy = lazy { providePushManager() }
    val pushManager get() = pushManagerLazy.value
    private fun providePushManager(): PushManager = PushManagerImpl(savedAdServices)

    private val questTrackerLazy = lazy { provideQuestTracker() }
    val questTracker get() = questTrackerLazy.value
    private fun provideQuestTracker(): QuestTracker = QuestTrackerImpl(savedAdServices)

    private val rateAppPromptLazy = lazy { provideRateAppPrompt() }
    val rateAppPrompt get() = rateAppPromptLazy.value
    private fun provideRateAppPrompt(): RateAppPrompt = RateAppPromptImpl(savedAdServices)

    private val receiptCacheLazy = lazy { provideReceiptCache() }
    val receiptCache get() = receiptCacheLazy.value
    private fun provideReceiptCache(): ReceiptCache = ReceiptCacheImpl()

    private val referralTrackerLazy = lazy { provideReferralTracker() }
    val referralTracker get() = referralTrackerLazy.value
    private fun provideReferralTracker(): ReferralTracker = ReferralTrackerImpl(savedAdServices)

    private val purchaseEventSenderLazy = lazy { providePurchaseEventSender() }
    val purchaseEventSender get() = purchaseEventSenderLazy.value
    private fun providePurchaseEventSender(): EventSender = PurchaseEventSender(savedAdServices)

    private val purchaseEventStorageLazy = lazy { providePurchaseEventStorage() }
    val purchaseEventStorage get() = purchaseEventStorageLazy.value
    private fun providePurchaseEventStorage(): EventStorage = PurchaseEventStorage(savedAdServices)

    private val purchaseEventMapperLazy = lazy { providePurchaseEventMapper() }
    val purchaseEventMapper get() = purchaseEventMapperLazy.value
    private fun providePurchaseEventMapper(): EventMapper = PurchaseEventMapper(savedAdServices)

    private val purchaseEventFilterLazy = lazy { providePurchaseEventFilter() }
    val purchaseEventFilter get() = purchaseEventFilterLazy.value
    private fun providePurchaseEventFilter(): EventFilter = PurchaseEventFilter(savedAdServices)

    private val remoteLogLevelLazy = lazy { provideRemoteLogLevel() }
    val remoteLogLevel get() = remoteLogLevelLazy.value
    private fun provideRemoteLogLevel(): RemoteLogLevel = RemoteLogLevelImpl()

    private val requestSignerLazy = lazy { provideRequestSigner() }
    val requestSigner get() = requestSignerLazy.value
    private fun provideRequestSigner(): RequestSigner = RequestSignerImpl(savedAdServices)

    private val retentionTrackerLazy = lazy { provideRetentionTracker() }
    val retentionTracker get() = retentionTrackerLazy.value
    private fun provideRetentionTracker(): RetentionTracker = RetentionTrackerImpl(savedAdServices)

    private val rewardQueueLazy = lazy { provideRewardQueue() }
    val rewardQueue get() = rewardQueueLazy.value
    private fun provideRewardQueue(): RewardQueue = RewardQueueImpl()

    private val rewardValidatorLazy = lazy { provideRewardValidator() }
    val rewardValidator get() = rewardValidatorLazy.value
    private fun provideRewardValidator(): RewardValidator = RewardValidatorImpl(savedAdServices)

    private val saleSchedulerLazy = lazy { provideSaleScheduler() }
    val saleScheduler get() = saleSchedulerLazy.value
    private fun provideSaleScheduler(): SaleScheduler = SaleSchedulerImpl(savedAdServices)

    private val screenTrackerLazy = lazy { provideScreenTracker() }
    val screenTracker get() = screenTrackerLazy.value
    private fun provideScreenTracker(): ScreenTracker = ScreenTrackerImpl(savedAdServices)

    private val sdkInitializerLazy = lazy { provideSdkInitializer() }
    val sdkInitializer get() = sdkInitializerLazy.value
    private fun provideSdkInitializer(): SdkInitializer = SdkInitializerImpl(savedAdServices)

    private val notificationDatabaseLazy = lazy { provideNotificationDatabase() }
    val notificationDatabase get() = notificationDatabaseLazy.value
    /**
     * notifications are kept in their own database file, separate from the billing database. a
     * missing migration path drops and recreates all of its tables, and stored notifications are
     * lost.
     */
    private fun provideNotificationDatabase(): NotificationDatabase {
        return Room
            .databaseBuilder(
                savedApplication,
                NotificationDatabase::class.java, "SayKitNotifications"
            )
            .fallbackToDestructiveMigration(true).build()
    }

    private val notificationDaoLazy = lazy { provideNotificationDao() }
    val notificationDao get() = notificationDaoLazy.value
    /**
     * reading the DAO opens notificationDatabase first, so it also needs savedApplication to be
     * set.
     */
    private fun provideNotificationDao(): NotificationDao = notificationDatabase.notificationDao()

    private val sessionCounterLazy = lazy { provideSessionCounter() }
    val sessionCounter get() = sessionCounterLazy.value
    private fun provideSessionCounter(): SessionCounter = SessionCounterImpl(savedAdServices)

    private val sessionRepositoryLazy = lazy { provideSessionRepository() }
    val sessionRepository get() = sessionRepositoryLazy.value
    private fun provideSessionRepository(): SessionRepository = SessionRepositoryImpl(savedAdServices)

    private val sessionTimerLazy = lazy { provideSessionTimer() }
    val sessionTimer get() = sessionTimerLazy.value
    private fun provideSessionTimer(): SessionTimer = SessionTimerImpl(savedAdServices)

    private val settingsScreenLazy = lazy { provideSettingsScreen() }
    val settingsScreen get() = settingsScreenLazy.value
    private fun provideSettingsScreen(): SettingsScreen = SettingsScreenImpl(savedAdServices)

    private val skuDetailsRepositoryLazy = lazy { provideSkuDetailsRepository() }
    val skuDetailsRepository get() = skuDetailsRepositoryLazy.value
    private fun provideSkuDetailsRepository(): SkuDetailsRepository = SkuDetailsRepositoryImpl(savedAdServices)

    private val storageMigratorLazy = lazy { provideStorageMigrator() }
    val storageMigrator get() = storageMigratorLazy.value
    private fun provideStorageMigrator(): StorageMigrator = StorageMigratorImpl(savedAdServices)

    private val sessionIdHolderLazy = lazy { provideSessionIdHolder() }
    val sessionIdHolder get() = sessionIdHolderLazy.value
    private fun provideSessionIdHolder(): SessionIdHolder {
        savedAdServices
        return SessionIdHolderImpl()
    }

    private val sessionEventLoggerLazy = lazy { provideSessionEventLogger() }
    val sessionEventLogger get() = sessionEventLoggerLazy.value
    private fun provideSessionEventLogger(): SessionEventLogger = SessionEventLoggerImpl(savedAdServices)

    private val permissionManagerLazy = lazy { providePermissionManager() }
    val permissionManager get() = permissionManagerLazy.value
    private fun providePermissionManager() = PermissionManager(savedAdServices)

    private val storeControllerLazy = lazy { provideStoreController() }
    val storeController get() = storeControllerLazy.value
    private fun provideStoreController(): StoreController = StoreControllerImpl(savedAdServices)

    private val storeReviewRequesterLazy = lazy { provideStoreReviewRequester() }
    val storeReviewRequester get() = storeReviewRequesterLazy.value
    private fun provideStoreReviewRequester(): StoreReviewRequester = StoreReviewRequesterImpl(savedAdServices)

    private val subscriptionRepositoryLazy = lazy { provideSubscriptionRepository() }
    val subscriptionRepository get() = subscriptionRepositoryLazy.value
    private fun provideSubscriptionRepository(): SubscriptionRepository = SubscriptionRepositoryImpl(savedAdServices)

    private val subscriptionCheckerLazy = lazy { provideSubscriptionChecker() }
    val subscriptionChecker get() = subscriptionCheckerLazy.value
    private fun provideSubscriptionChecker(): SubscriptionChecker = SubscriptionCheckerImpl(savedAdServices)

    private val subscriptionNotifierLazy = lazy { provideSubscriptionNotifier() }
    val subscriptionNotifier get() = subscriptionNotifierLazy.value
    private fun provideSubscriptionNotifier(): SubscriptionNotifier = SubscriptionNotifierImpl(savedAdServices)

    private val supportChatLazy = lazy { provideSupportChat() }
    val supportChat get() = supportChatLazy.value
    private fun provideSupportChat(): SupportChat = SupportChatImpl(savedAdServices)

    private val surveyPresenterLazy = lazy { provideSurveyPresenter() }
    val surveyPresenter get() = surveyPresenterLazy.value
    private fun provideSurveyPresenter(): SurveyPresenter = SurveyPresenterImpl(savedAdServices)

    private val taskClockLazy = lazy { provideTaskClock() }
    val taskClock get() = taskClockLazy.value
    private fun provideTaskClock(): TaskClock = TaskClockImpl()

    private val taskSchedulerLazy = lazy { provideTaskScheduler() }
    val taskScheduler get() = taskSchedulerLazy.value
    private fun provideTaskScheduler(): TaskScheduler = TaskSchedulerImpl(savedAdServices)

    private val testDeviceRegistryLazy = lazy { provideTestDeviceRegistry() }
    val testDeviceRegistry get() = testDeviceRegistryLazy.value
    private fun provideTestDeviceRegistry(): TestDeviceRegistry = TestDeviceRegistryImpl()

    private val throttlePolicyLazy = lazy { provideThrottlePolicy() }
    val throttlePolicy get() = throttlePolicyLazy.value
    private fun provideThrottlePolicy(): ThrottlePolicy = ThrottlePolicyImpl(savedAdServices)

    private val trackingClientLazy = lazy { provideTrackingClient() }
    val trackingClient get() = trackingClientLazy.value
    private fun provideTrackingClient(): TrackingClient = TrackingClientImpl(savedAdServices)

    private val trackingQueueLazy = lazy { provideTrackingQueue() }
    val trackingQueue get() = trackingQueueLazy.value
    private fun provideTrackingQueue(): TrackingQueue = TrackingQueueImpl(savedAdServices)

    private val trackingUploaderLazy = lazy { provideTrackingUploader() }
    val trackingUploader get() = trackingUploaderLazy.value
    private fun provideTrackingUploader(): TrackingUploader = TrackingUploaderImpl(savedAdServices)

    private val devSettingsLazy = lazy { provideDevSettings() }
    val devSettings get() = devSettingsLazy.value
    private fun provideDevSettings(): DevSettings {
        savedAdServices
        return DevSettingsImpl()
    }

    private val tutorialTrackerLazy = lazy { provideTutorialTracker() }
    val tutorialTracker get() = tutorialTrackerLazy.value
    private fun provideTutorialTracker(): TutorialTracker = TutorialTrackerImpl(savedAdServices)

    private val uiThreadRunnerLazy = lazy { provideUiThreadRunner() }
    val uiThreadRunner get() = uiThreadRunnerLazy.value
    private fun provideUiThreadRunner(): UiThreadRunner = UiThreadRunnerImpl(savedAdServices)

    private val unityBridgeLazy = lazy { provideUnityBridge() }
    val unityBridge get() = unityBridgeLazy.value
    private fun provideUnityBridge(): UnityBridge = UnityBridgeImpl(savedAdServices)

    private val unityMessageSenderLazy = lazy { provideUnityMessageSender() }
    val unityMessageSender get() = unityMessageSenderLazy.value
    private fun provideUnityMessageSender(): UnityMessageSender = UnityMessageSenderImpl(savedAdServices)

    private val userAcquisitionTrackerLazy = lazy { provideUserAcquisitionTracker() }
    val userAcquisitionTracker get() = userAcquisitionTrackerLazy.value
    private fun provideUserAcquisitionTracker(): UserAcquisitionTracker = UserAcquisitionTrackerImpl(savedAdServices)

    private val userDataRepositoryLazy = lazy { provideUserDataRepository() }
    val userDataRepository get() = userDataRepositoryLazy.value
    private fun provideUserDataRepository(): UserDataRepository = UserDataRepositoryImpl(savedAdServices)

    private val userIdProviderLazy = lazy { provideUserIdProvider() }
    val userIdProvider get() = userIdProviderLazy.value
    private fun provideUserIdProvider(): UserIdProvider = UserIdProviderImpl(savedAdServices)

    private val userPropertiesStoreLazy = lazy { provideUserPropertiesStore() }
    val userPropertiesStore get() = userPropertiesStoreLazy.value
    private fun provideUserPropertiesStore(): UserPropertiesStore = UserPropertiesStoreImpl(savedAdServices)

    private val userSegmentResolverLazy = lazy { provideUserSegmentResolver() }
    val userSegmentResolver get() = userSegmentResolverLazy.value
    private fun provideUserSegmentResolver(): UserSegmentResolver = UserSegmentResolverImpl(savedAdServices)

    private val userSettingsSyncLazy = lazy { provideUserSettingsSync() }
    val userSettingsSync get() = userSettingsSyncLazy.value
    private fun provideUserSettingsSync(): UserSettingsSync = UserSettingsSyncImpl(savedAdServices)

    private val validationClientLazy = lazy { provideValidationClient() }
    val validationClient get() = validationClientLazy.value
    private fun provideValidationClient(): ValidationClient = ValidationClientImpl(savedAdServices)

    private val versionCheckerLazy = lazy { provideVersionChecker() }
    val versionChecker get() = versionCheckerLazy.value
    private fun provideVersionChecker(): VersionChecker = VersionCheckerImpl(savedAdServices)

    private val viewabilityTrackerLazy = lazy { provideViewabilityTracker() }
    val viewabilityTracker get() = viewabilityTrackerLazy.value
    private fun provideViewabilityTracker(): ViewabilityTracker = ViewabilityTrackerImpl(savedAdServices)

    private val webViewBridgeLazy = lazy { provideWebViewBridge() }
    val webViewBridge get() = webViewBridgeLazy.value
    private fun provideWebViewBridge(): WebViewBridge = WebViewBridgeImpl(savedAdServices)

    private val sharedPreferencesLazy = lazy { provideSharedPreferences() }
    val sharedPreferences get() = sharedPreferencesLazy.value
    private fun provideSharedPreferences(): SharedPreferences {
        // each of the three SharedPreferences getters asks for a different PreferencesType. the
        // cast requires preferencesProvider to stay a PreferencesProviderImpl, otherwise the first
        // read throws ClassCastException.
        return (preferencesProvider as PreferencesProviderImpl).getPreferences(PreferencesType.Default)
    }

    private val preferencesMigratorLazy = lazy { providePreferencesMigrator() }
    val preferencesMigrator get() = preferencesMigratorLazy.value
    private fun providePreferencesMigrator(): PreferencesMigrator = PreferencesMigratorImpl(savedAdServices)

    private val sharedPreferences2Lazy = lazy { provideSharedPreferences2() }
    val sharedPreferences2 get() = sharedPreferences2Lazy.value
    private fun provideSharedPreferences2(): SharedPreferences {
        return (preferencesProvider as PreferencesProviderImpl).getPreferences(PreferencesType.SayKit)
    }

    private val sharedPreferences3Lazy = lazy { provideSharedPreferences3() }
    val sharedPreferences3 get() = sharedPreferences3Lazy.value
    private fun provideSharedPreferences3(): SharedPreferences {
        return (preferencesProvider as PreferencesProviderImpl).getPreferences(PreferencesType.Unity)
    }

    private val welcomeScreenLazy = lazy { provideWelcomeScreen() }
    val welcomeScreen get() = welcomeScreenLazy.value
    private fun provideWelcomeScreen(): WelcomeScreen = WelcomeScreenImpl(savedAdServices)

    private val windowInsetsProviderLazy = lazy { provideWindowInsetsProvider() }
    val windowInsetsProvider get() = windowInsetsProviderLazy.value
    private fun provideWindowInsetsProvider(): WindowInsetsProvider = WindowInsetsProviderImpl(savedAdServices)

    private val workSchedulerLazy = lazy { provideWorkScheduler() }
    val workScheduler get() = workSchedulerLazy.value
    private fun provideWorkScheduler(): WorkScheduler = WorkSchedulerImpl(savedAdServices)

    private val wrapperInfoLazy = lazy { provideWrapperInfo() }
    val wrapperInfo get() = wrapperInfoLazy.value
    private fun provideWrapperInfo(): WrapperInfo = WrapperInfoImpl(savedAdServices)

    private val zoneRegistryLazy = lazy { provideZoneRegistry() }
    val zoneRegistry get() = zoneRegistryLazy.value
    private fun provideZoneRegistry(): ZoneRegistry = ZoneRegistry()

    private val adQualityMonitorLazy = lazy { provideAdQualityMonitor() }
    val adQualityMonitor get() = adQualityMonitorLazy.value
    private fun provideAdQualityMonitor(): AdQualityMonitor = AdQualityMonitorImpl(savedAdServices)

    private val appOpenAdControllerLazy = lazy { provideAppOpenAdController() }
    val appOpenAdController get() = appOpenAdControllerLazy.value
    private fun provideAppOpenAdController(): AppOpenAdController = AppOpenAdControllerImpl(savedAdServices)

    private val appOpenAdLoaderLazy = lazy { provideAppOpenAdLoader() }
    val appOpenAdLoader get() = appOpenAdLoaderLazy.value
    private fun provideAppOpenAdLoader(): AppOpenAdLoader = AppOpenAdLoaderImpl(savedAdServices)

    private val audioFocusTrackerLazy = lazy { provideAudioFocusTracker() }
    val audioFocusTracker get() = audioFocusTrackerLazy.value
    private fun provideAudioFocusTracker(): AudioFocusTracker = AudioFocusTrackerImpl(savedAdServices)

    private val buildInfoLazy = lazy { provideBuildInfo() }
    val buildInfo get() = buildInfoLazy.value
    private fun provideBuildInfo(): BuildInfo = BuildInfoImpl()

    private val cloudSaveManagerLazy = lazy { provideCloudSaveManager() }
    val cloudSaveManager get() = cloudSaveManagerLazy.value
    private fun provideCloudSaveManager(): CloudSaveManager = CloudSaveManagerImpl(savedAdServices)

    private val cloudSaveStorageLazy = lazy { provideCloudSaveStorage() }
    val cloudSaveStorage get() = cloudSaveStorageLazy.value
    private fun provideCloudSaveStorage(): CloudSaveStorage = CloudSaveStorageImpl(savedAdServices)

    private val cohortTrackerLazy = lazy { provideCohortTracker() }
    val cohortTracker get() = cohortTrackerLazy.value
    private fun provideCohortTracker(): CohortTracker = CohortTrackerImpl(savedAdServices)

    private val conversionTrackerLazy = lazy { provideConversionTracker() }
    val conversionTracker get() = conversionTrackerLazy.value
    private fun provideConversionTracker(): ConversionTracker = ConversionTrackerImpl(savedAdServices)

    private val countryResolverLazy = lazy { provideCountryResolver() }
    val countryResolver get() = countryResolverLazy.value
    private fun provideCountryResolver(): CountryResolver {
        savedAdServices
        return CountryResolverImpl()
    }

    private val crossPromoCacheLazy = lazy { provideCrossPromoCache() }
    val crossPromoCache get() = crossPromoCacheLazy.value
    private fun provideCrossPromoCache(): CrossPromoCache {
        savedAdServices
        return CrossPromoCacheImpl()
    }

    private val crossPromoControllerLazy = lazy { provideCrossPromoController() }
    val crossPromoController get() = crossPromoControllerLazy.value
    private fun provideCrossPromoController(): CrossPromoController = CrossPromoControllerImpl(savedAdServices)

    private val dailyRewardTrackerLazy = lazy { provideDailyRewardTracker() }
    val dailyRewardTracker get() = dailyRewardTrackerLazy.value
    private fun provideDailyRewardTracker(): DailyRewardTracker = DailyRewardTrackerImpl(savedAdServices)

    private val debugLoggerLazy = lazy { provideDebugLogger() }
    val debugLogger get() = debugLoggerLazy.value
    private fun provideDebugLogger(): DebugLogger = DebugLoggerImpl(savedAdServices)

    private val engagementTrackerLazy = lazy { provideEngagementTracker() }
    val engagementTracker get() = engagementTrackerLazy.value
    private fun provideEngagementTracker(): EngagementTracker = EngagementTrackerImpl(savedAdServices)

    private val eventNameValidatorLazy = lazy { provideEventNameValidator() }
    val eventNameValidator get() = eventNameValidatorLazy.value
    private fun provideEventNameValidator(): EventNameValidator = EventNameValidatorImpl()

    private val gameServicesClientLazy = lazy { provideGameServicesClient() }
    val gameServicesClient get() = gameServicesClientLazy.value
    private fun provideGameServicesClient(): GameServicesClient = GameServicesClientImpl(savedAdServices)

    private val sayPromoLazy = lazy { provideSayPromo() }
    val sayPromo get() = sayPromoLazy.value
    private fun provideSayPromo() = SayPromo(savedAdServices)

    private val sayPromoOfflineLazy = lazy { provideSayPromoOffline() }
    val sayPromoOffline get() = sayPromoOfflineLazy.value
    private fun provideSayPromoOffline() = SayPromoOffline(savedAdServices)

    private val advertisingClientLazy = lazy { provideAdvertisingClient() }
    val advertisingClient get() = advertisingClientLazy.value
    private fun provideAdvertisingClient() = AdvertisingClient(savedAdServices)

    private val advertisingIdManagerLazy = lazy { provideAdvertisingIdManager() }
    val advertisingIdManager get() = advertisingIdManagerLazy.value
    private fun provideAdvertisingIdManager() = AdvertisingIdManager(savedAdServices)

    private val appInfoLazy = lazy { provideAppInfo() }
    val appInfo get() = appInfoLazy.value
    private fun provideAppInfo() = AppInfo(savedAdServices)

    private val currentDateTimeLazy = lazy { provideCurrentDateTime() }
    val currentDateTime get() = currentDateTimeLazy.value
    private fun provideCurrentDateTime() = CurrentDateTime(savedAdServices)

    private val currentDurationLazy = lazy { provideCurrentDuration() }
    val currentDuration get() = currentDurationLazy.value
    private fun provideCurrentDuration() = CurrentDuration()

    private val dateTimeFormatterLazy = lazy { provideDateTimeFormatter() }
    val dateTimeFormatter get() = dateTimeFormatterLazy.value
    private fun provideDateTimeFormatter() = DateTimeFormatter()

    private val deviceIdManagerLazy = lazy { provideDeviceIdManager() }
    val deviceIdManager get() = deviceIdManagerLazy.value
    private fun provideDeviceIdManager() = DeviceIdManager(savedAdServices)

    private val idGeneratorLazy = lazy { provideIdGenerator() }
    val idGenerator get() = idGeneratorLazy.value
    private fun provideIdGenerator() = IdGenerator()

    private val md5GeneratorLazy = lazy { provideMd5Generator() }
    val md5Generator get() = md5GeneratorLazy.value
    private fun provideMd5Generator() = Md5Generator()

    private val settingsPropertyLazy = lazy { provideSettingsProperty() }
    val settingsProperty get() = settingsPropertyLazy.value
    private fun provideSettingsProperty() = SettingsProperty(savedAdServices)

    private val jsonManagerLazy = lazy { provideJsonManager() }
    val jsonManager get() = jsonManagerLazy.value
    private fun provideJsonManager() = JsonManager(savedAdServices)

    private val systemInfoLazy = lazy { provideSystemInfo() }
    val systemInfo get() = systemInfoLazy.value
    private fun provideSystemInfo() = SystemInfo(savedAdServices)

    private val timeDifferLazy = lazy { provideTimeDiffer() }
    val timeDiffer get() = timeDifferLazy.value
    private fun provideTimeDiffer() = TimeDiffer(savedAdServices)

    private val application2Lazy = lazy { provideApplication2() }
    val application2 get() = application2Lazy.value
    /**
     * both application getters cache whatever savedApplication holds at their first read. a later
     * reassignment of savedApplication is not seen through these getters.
     */
    private fun provideApplication2() = savedApplication

    private val applicationLazy = lazy { provideApplication() }
    val application get() = applicationLazy.value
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

    /**
     * declared near the end of the object but read only from inside lazy providers. those run
     * after the object is fully initialized, so declaration order does not matter here.
     */
    private val adServicesProviderLazy = lazy { provideAdServicesProvider() }
    /**
     * AdServicesProvider is constructed without the application, so it can be created before
     * start(). nearly every provider above reads it, which makes it the first thing built in most
     * dependency chains.
     */
    val savedAdServices get() = adServicesProviderLazy.value
    private fun provideAdServicesProvider() = AdServicesProvider()

    private val preferencesProviderLazy = lazy { providePreferencesProvider() }
    val preferencesProvider get() = preferencesProviderLazy.value
    /**
     * the preference getters cast this back to PreferencesProviderImpl, so the return type here
     * must stay that implementation.
     */
    private fun providePreferencesProvider(): PreferencesProvider = PreferencesProviderImpl(savedAdServices)

    private val customEventReporterLazy = lazy { provideCustomEventReporter() }
    val customEventReporter get() = customEventReporterLazy.value
    private fun provideCustomEventReporter(): CustomEventReporter = CustomEventReporterImpl(savedAdServices)

    @Synchronized
    fun start(application: Application) {
        if (initialized) {
            // the flag is cleared before any setup runs. if a later step throws, further start()
            // calls return without retrying.
            initialized = false

            // assigned before any dependency is read, so that providers that need the application
            // (the Room databases, system services, WorkManager) do not throw.
            savedApplication = application

            // these two reads are kept only for their construction side effects. both instances
            // are created eagerly here instead of on first use.
            cloudSaveManager
            platformBridge
            (audienceManager as AudienceManagerImpl).start()

            // the report task runs in the reporter's background scope, and start() does not wait
            // for it. attribution reporting can still be running after start() returns.
            val reporter = attributionReporter as AttributionReporterImpl
            val reportTask = AttributionReportTask(reporter)
            reporter.deps.backgroundScope.launch { reportTask.run() }

            (abTestManager as AbTestManagerImpl).load()
            // the A/B test load above runs synchronously while the lock is held. sdkInitializer is
            // only constructed here; its initialize() is launched at the end of start().
            sdkInitializer

            // billing collects from two sources. engagement events are collected in
            // deps.eventScope and device events in deps.backgroundScope. each launchIn starts a
            // collector that lives until its scope is cancelled. the initialized flag keeps
            // repeated start() calls from adding duplicate collectors.
            val billing = billingManager as BillingManagerImpl
            (billing.deps.engagementTracker as EngagementTrackerImpl).events
                .onEach { billing.onEngagementEvent(it) }
                .launchIn(billing.deps.eventScope)
            (billing.deps.deviceEventBus as DeviceEventBusImpl).events
                .onEach { billing.onDeviceEvent(it) }
                .launchIn(billing.deps.backgroundScope)

            // the engagement tracker never sees the raw device event stream. it receives only what
            // DeviceEventFilter passes through, plus whatever InstallStateChanges emits from the
            // install state.
            val engagement = engagementTracker as EngagementTrackerImpl
            val deviceEvents = (engagement.deps.deviceEventBus as DeviceEventBusImpl).events
            DeviceEventFilter(deviceEvents)
                .onEach { engagement.onDeviceEvent(it) }
                .launchIn(engagement.deps.backgroundScope)
            val installState = (engagement.deps.installStateRepository as InstallStateRepositoryImpl).state
            InstallStateChanges(installState)
                .onEach { engagement.onInstallStateChanged(it) }
                .launchIn(engagement.deps.backgroundScope)

            // initialize() is launched last, after every collector above has been launched, and
            // runs in coroutineScope2, so start() returns without waiting for it. launching a
            // collector is not the same as it having subscribed, so a collector may still be
            // starting when initialize() begins.
            coroutineScope2.launch { sdkInitializer.initialize() }
        }
    }
}
