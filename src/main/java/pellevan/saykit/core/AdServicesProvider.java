/*
 * Almost every getter reads a Lazy entry of AppDependencies, so the first request creates the
 * instance and every later request, under any interface name, gets that same object. Many
 * interfaces reach one object under different names or casts, such as the event logger, the crash
 * reporter, the scope, the activity registry and RemoteConfigManager. A few getters build a new
 * object on every call instead: PeriodicUpdater, ActivityTrackerImpl, PlayStoreInfo, the candidate
 * sources, the update filters and the StorageHandle. The class keeps no mutable state of its own.
 */
package pellevan.saykit.core;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import pellevan.saykit.feature.notification.db.NotificationDao;
import pellevan.saykit.feature.analytics.database.AnalyticsDatabase;
import okhttp3.OkHttpClient;

import pellevan.saykit.feature.analytics.database.old.OldAnalyticsDatabase;
import pellevan.saypromo.SayPromo;
import pellevan.saypromo.SayPromoOffline;
import pellevan.saypromo.offline.OfflineAd;
import pellevan.saykit.feature.purchase.data.db.BillingDatabase;
import pellevan.saykit.feature.purchase.data.db.dao.FailedConfirmationDao;
import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.common.IdGenerator;
import pellevan.shared.common.Md5Generator;
import pellevan.shared.common.TimeDiffer;
import pellevan.shared.manager.AdvertisingIdManager;
import pellevan.shared.manager.Base64Manager;
import pellevan.shared.manager.DeviceIdManager;
import pellevan.shared.manager.JsonManager;
import pellevan.shared.platform.AdvertisingClient;
import pellevan.shared.platform.CurrentDuration;
import pellevan.shared.platform.SettingsProperty;
import pellevan.shared.platform.SystemInfo;
import pellevan.saykit.platform.PlatformReportSink;

/**
 * The one object that every component takes as its dependencies. It implements each component's
 * dependency interface and hands out the shared instances that AppDependencies builds.
 */
public final class AdServicesProvider implements ContextHolder, CoroutineProvider, ScopeProvider2, AnalyticsScopeProvider, ScopeProvider,
        AppInfo.Dependencies, CurrentDateTime.Dependencies, TimeDiffer.Dependencies, AdvertisingClient.Dependencies,
        AdvertisingIdManager.Dependencies, DeviceIdManager.Dependencies, SettingsProperty.Dependencies,
        EventsTrackerDependencies, AnalyticsStorageDependencies,
        SystemInfo.Dependencies, JsonManager.Dependencies,
        CleanerDependencies, AppInfoProvider, AdServices, ApiProvider, LiveUpdatesServices, CommandTracker.Services,
        ConfigDownloader.Dependencies, ConfigParser.Dependencies, LiveUpdatesRemoteSource.Dependencies,
        LiveUpdatesRepository.Dependencies,
        AnalyticsComponent, AnalyticsEventsHandlerDependencies, SessionTimerDependencies, LevelLoggerDependencies,
        ChunkTrackerDependencies, AdsDependencies, TrackerSource, GameEventsTrackerDependencies, TimerDependencies,
        SystemInfoProvider, DurationProvider, PlayerPrefsComponents, AppInstanceIdServices, ErrorReporter.Dependencies, CrashTrackerDependencies,
        NotificationTriggerChecker, NotificationServices, NotificationAlarmScheduler.Dependencies,
        LocalizationDependencies, AppEnvironment,
        PreferencesProvider, SayPromo.Dependencies, OfflineAd.Dependencies,
        PowerServices, EventPolicyDependencies,
        ConsentDependencies, TimedContext, SharedPrefsProvider,
        BillingDependencies, PlaySubscriptionsDependencies,
        OfferwallDependencies,
        DashboardDependencies,
        AdBannerNoFillDependencies,
        ConsentServices,
        LifecycleTrackerDependencies,
        ScopedServiceAccess,
        SupportDependencies, SupportPageUrlFactoryDependencies,
        SupportPageRepository, SupportPageSettings,
        SupportPageConfig, SupportPageDependencies,
        SkipServicesProvider,
        GsonHolder, TimeDiffSource, CachedMapDependencies, AndroidContextProvider, CoroutineContextsHolder,
        ContextServices,
        IntegrityDependencies,
        AgeSignalsDependencies,
        ProgressDialogDependencies,
        AnalyticsAware,
        SdkDependencies,
        TokenDependencies,
        ContextProvider7,
        ComponentProvider,
        DependencyProvider,
        LoaderDependencies,
        InterstitialServices,
        ScopedDependencies,
        StoreServices,
        SensorContext,
        BannerDependencies, BannerAdManagerDependencies, BannerLoaderDependencies, BannerHost, WaterfallHost,
        ReportDependencies, AppUpdateComponents, EnvironmentDelegateDependencies, AppComponents {

    // These fields hold the same Lazy objects that AppDependencies holds, not copies, so
    // getValue() on a field and on the matching AppDependencies entry return one instance.
    public final Lazy<AppInfo> appInfoLazy = AppDependencies.appInfo;
    public final Lazy<SharedPreferences> sayKitPrefs = AppDependencies.sayKitPrefs;
    public final Lazy<SharedPreferences> analyticsPrefs = AppDependencies.analyticsPrefs;
    // This is the same Lazy that getContext() reads, so the field and the getter give the same
    // Context.
    public final Lazy<? extends Context> context = AppDependencies.application;
    public final Lazy<? extends FacebookHolder> facebookHolder = AppDependencies.facebookHolder;
    public final Lazy<ActivityProviderImpl> activityProviderLazy = AppDependencies.activityProvider;
    public final Lazy<? extends CoroutineScope> scopeLazy = AppDependencies.scope;
    public final Lazy<? extends SystemInfo> systemInfo = AppDependencies.systemInfo;
    public final Lazy<SessionStore> sessionStore = AppDependencies.sessionStore;

    @Override
    public final Context getContext() {
        return (Context) AppDependencies.application.getValue();
    }

    @Override
    public final CoroutineContexts getCoroutineContexts() {
        return AppDependencies.coroutineContexts.getValue();
    }

    @Override
    public final Logger getLogger() {
        // logger() forwards here, so a component that asks under either name logs through the same
        // instance.
        return AppDependencies.logger.getValue();
    }

    @Override
    public final ActivityRegistryHolder getActivityRegistry() {
        return AppDependencies.activityRegistry.getValue();
    }

    @Override
    public final CoroutineScope getProcessScope() {
        // getProcessScope, getScope, coroutineScope, getCoroutineScope and getWorkerScope all
        // return this one scope, so cancelling it stops the work that any of them launched.
        return AppDependencies.scope.getValue();
    }

    @Override
    public final CoroutineScope getScope() {
        return AppDependencies.scope.getValue();
    }

    @Override
    public final CurrentDuration getCurrentDuration() {
        // The clock shared by every CurrentDuration reader; currentDurationLazy below is this same
        // Lazy.
        return AppDependencies.currentDuration.getValue();
    }

    @Override
    public final DateTimeFormatter getDateTimeFormatter() {
        return AppDependencies.dateTimeFormatter.getValue();
    }

    @Override
    public final AdvertisingClient getAdvertisingClient() {
        return AppDependencies.advertisingClient.getValue();
    }

    @Override
    public final SettingsProperty getSettingsProperty() {
        return AppDependencies.settingsProperty.getValue();
    }

    @Override
    public final IdGenerator getIdGenerator() {
        return AppDependencies.idGenerator.getValue();
    }

    public final SharedPreferences getSharedPreferences() {
        return AppDependencies.sharedPreferences.getValue();
    }

    public final SessionIdHolder getSessionIdHolder() {
        return AppDependencies.sessionIdHolder.getValue();
    }

    public final ErrorHandler getErrorHandler() {
        return AppDependencies.errorHandler.getValue();
    }

    public final ErrorReporter getErrorReporter() {
        // getErrorReporter, getCrashReporter and crypto all return the crashReporter instance.
        return AppDependencies.crashReporter.getValue();
    }

    @Override
    public final SystemInfo getSystemInfo() {
        return AppDependencies.systemInfo.getValue();
    }

    @Override
    public final EventLogger getEventLogger() {
        // getEventLogger, getEventTracker, getEventSender, eventTracker, getEvents and
        // getEventSink all return this one event logger, so events sent through any of them go to
        // the same place.
        return AppDependencies.eventLogger.getValue();
    }

    @Override
    public final RemoteConfigManager getRemoteConfigManager() {
        // A plain singleton, not a Lazy; getConfigManager, remoteConfig, getDebugRepository and
        // configBinder return it too, so one object serves as the RemoteConfigManager, the
        // DebugRepository and the ConfigBinder.
        return RemoteConfigManager.INSTANCE;
    }

    @Override
    public final StorageDirectory getStorageDirectory() {
        return AppDependencies.storageDirectory.getValue();
    }

    @Override
    public final AnalyticsStorage getAnalyticsStorage() {
        return AppDependencies.analyticsStorage.getValue();
    }

    @Override
    public final AnalyticsDatabase getAnalyticsDatabase() {
        return AppDependencies.analyticsDatabase.getValue();
    }

    @Override
    public final SupportPageConfig supportPageConfig() {
        // The provider itself implements SupportPageConfig, so the config's values are the ones
        // this class declares.
        return this;
    }

    @Override
    public final SupportPageProvider supportController() {
        return AppDependencies.supportCallbackHolder.getValue();
    }

    @Override
    public final EventLogger getEventTracker() {
        return AppDependencies.eventLogger.getValue();
    }

    @Override
    public final ErrorReporter getCrashReporter() {
        return AppDependencies.crashReporter.getValue();
    }

    @Override
    public final FacebookEventTracker getFacebook() {
        return AppDependencies.facebookEventTracker.getValue();
    }

    @Override
    public final AppInfo getAppInfo() {
        return appInfoLazy.getValue();
    }

    @Override
    public final AppIdProvider getAppIdProvider() {
        return AppDependencies.appIdProvider.getValue();
    }

    @Override
    public final DeviceIdManager getDeviceIdManager() {
        return AppDependencies.deviceIdManager.getValue();
    }

    @Override
    public final AnalyticsConfig getAnalyticsConfig() {
        return AppDependencies.analyticsConfig.getValue();
    }

    @Override
    public final OldAnalyticsDatabase getOldAnalyticsDatabase() {
        return AppDependencies.oldAnalyticsDatabase.getValue();
    }

    @Override
    public final OkHttpClient getOkHttpClient() {
        // One OkHttpClient for every caller, so they all share its connection pool and its
        // settings.
        return AppDependencies.okHttpClient.getValue();
    }

    @Override
    public final ServerUrls getServerUrls() {
        return AppDependencies.serverUrls.getValue();
    }

    @Override
    public final Gson getGson() {
        // One Gson instance for every caller.
        return AppDependencies.gson.getValue();
    }

    @Override
    public final Logger logger() {
        return getLogger();
    }

    @Override
    public final Lazy<DispatcherProviderImpl> getDispatcherProvider() {
        // Returns the Lazy itself rather than its value, so the DispatcherProviderImpl is created
        // only when the caller first reads it.
        return AppDependencies.dispatcherProvider;
    }

    @Override
    public final LiveUpdatesRemoteSource getRemoteSource() {
        return AppDependencies.liveUpdatesRemoteSource.getValue();
    }

    @Override
    public final LiveUpdatesRepository getRepository() {
        return AppDependencies.liveUpdatesRepository.getValue();
    }

    @Override
    public final CommandTracker getTracker() {
        return AppDependencies.commandTracker.getValue();
    }

    @Override
    public final AppStateHolder getAppState() {
        return AppDependencies.appState.getValue();
    }

    @Override
    public final AnalyticsEventsSender getAnalyticsEventsSender() {
        return AppDependencies.analyticsEventsSender.getValue();
    }

    @Override
    public final AnalyticsDatabaseMigrator getAnalyticsDatabaseMigrator() {
        return AppDependencies.analyticsDatabaseMigrator.getValue();
    }

    @Override
    public final MemoryInfoHolder getMemoryInfoHolder() {
        // This entry, like the others read through a cast in this class, fails here with
        // ClassCastException if its Lazy holds a value of another type.
        return (MemoryInfoHolder) AppDependencies.memoryInfoHolder.getValue();
    }

    @Override
    public final ReferrerHolder getReferrerHolder() {
        return (ReferrerHolder) AppDependencies.referrerHolder.getValue();
    }

    @Override
    public final Analytics getAnalytics() {
        // The analytics entry is handed out as Analytics here and as AnalyticsStore by getState,
        // which is one object under two interfaces.
        return (Analytics) AppDependencies.analytics.getValue();
    }

    @Override
    public final CurrentDateTime getCurrentDateTime() {
        return AppDependencies.currentDateTime.getValue();
    }

    @Override
    public final IdentityInfo getIdentityInfo() {
        return (IdentityInfo) AppDependencies.identityInfo.getValue();
    }

    @Override
    public final AdvertisingIdHolder getAdvertisingIdHolder() {
        return (AdvertisingIdHolder) AppDependencies.advertisingIdHolder.getValue();
    }

    @Override
    public final SdkInfoHolder getSdkInfoHolder() {
        return AppDependencies.sdkInfoHolder.getValue();
    }

    @Override
    public final PlayTimeTracker getPlayTimeTracker() {
        // getPlayTimeTracker, getTimer and callbackMarker all return this one tracker.
        return AppDependencies.playTimeTracker.getValue();
    }

    @Override
    public final ExperimentDeviceIdHolder getExperimentDeviceIdHolder() {
        return (ExperimentDeviceIdHolder) AppDependencies.experimentDeviceIdHolder.getValue();
    }

    @Override
    public final AnalyticsStore getState() {
        return AppDependencies.analytics.getValue();
    }

    @Override
    public final PlayTimeTracker getTimer() {
        return AppDependencies.playTimeTracker.getValue();
    }

    @Override
    public final SessionTimers getSessionTimers() {
        return AppDependencies.sessionTimers.getValue();
    }

    @Override
    public final InterstitialLostTracker getInterstitialLostTracker() {
        return AppDependencies.interstitialLostTracker.getValue();
    }

    @Override
    public final LevelLogger getLevelLogger() {
        return AppDependencies.levelLogger.getValue();
    }

    @Override
    public final DatabaseInfo getDatabaseInfo() {
        // A new DatabaseInfo on each call, carrying the old analytics database's name.
        return new DatabaseInfo(OldAnalyticsDatabase.NAME);
    }

    /** The app's foreground state, for the foreground timers. */
    public final AppStateHolder appLifecycle() {
        // The same instance as getAppState.
        return AppDependencies.appState.getValue();
    }

    public final CoroutineScope coroutineScope() {
        return AppDependencies.scope.getValue();
    }

    @Override
    public final PreferenceNames getPrefsConfig() {
        return AppDependencies.preferenceNames.getValue();
    }

    @Override
    public final EventLogger getEventSender() {
        return AppDependencies.eventLogger.getValue();
    }

    @Override
    public final SharedPrefsDirectory getSharedPrefsDirectory() {
        return AppDependencies.sharedPrefsDirectory.getValue();
    }

    @Override
    public final AnalyticsTracker getAnalyticsTracker() {
        // getAnalyticsTracker and getAdState both return this tracker.
        return AppDependencies.analyticsTracker.getValue();
    }
    public final AlarmManager getAlarmManager() {
        return AppDependencies.INSTANCE.getAlarmManager();
    }

    @Override
    public final TriggerScheduler getTriggerScheduler() {
        return AppDependencies.triggerScheduler.getValue();
    }

    @Override
    public final NotificationDao getNotificationDao() {
        return AppDependencies.notificationDao.getValue();
    }


    /** The localization reads the device's locale through the environment delegate. */
    @Override
    public final LocaleProvider getLocaleProvider() {
        // The environment delegate is handed out as the LocaleProvider; getLocaleInfo and
        // getCountryCode read other entries, localeProvider and localeProvider2.
        return (LocaleProvider) AppDependencies.environmentDelegate.getValue();
    }

    @Override
    public final LocaleInfo getLocaleInfo() {
        return (LocaleInfo) AppDependencies.localeProvider.getValue();
    }

    @Override
    public final CountryCodeProvider getCountryCode() {
        return (CountryCodeProvider) AppDependencies.localeProvider2.getValue();
    }

    /** The SDK module's info: its version. */
    @Override
    public final ModuleInfo getModuleInfo() {
        // The SDK info holder also serves as the ModuleInfo, so both reads come from one instance.
        return getSdkInfoHolder();
    }

    public final LanguageHolder getLanguageHolder() {
        return (LanguageHolder) AppDependencies.languageHolder.getValue();
    }

    @Override
    public final EventParamsBuilder getEventParamsBuilder() {
        return AppDependencies.eventParamsBuilder.getValue();
    }

    @Override
    public final PowerStateSource getPowerStateSource() {
        return (PowerStateSource) AppDependencies.powerStateMonitor.getValue();
    }

    @Override
    public final DebugSettingsImpl getDebugSettings() {
        return AppDependencies.debugSettings.getValue();
    }

    @Override
    public final EventsTracker getEventsTracker() {
        return AppDependencies.eventsTracker.getValue();
    }

    public final OfflineReplaceTracker getConfigStore() {
        return (OfflineReplaceTracker) AppDependencies.offlineReplaceStore.getValue();
    }

    public final SayPromoOffline getPromoOffline() {
        return AppDependencies.sayPromoOffline.getValue();
    }

    public final TimeDiffer getTimeDiffer() {
        return AppDependencies.timeDiffer.getValue();
    }

    public final AdvertisingIdManager getAdvertisingIdManager() {
        return AppDependencies.advertisingIdManager.getValue();
    }

    public final JsonManager getSharedJsonManager() {
        return AppDependencies.jsonManagerLazy.getValue();
    }

    public final Md5Generator getMd5Generator() {
        return AppDependencies.md5Generator.getValue();
    }

    /** the SDK's own preferences, where the offline-ad state is kept */
    @Override
    public final SharedPreferences getPreferences() {
        // The same sayKit preferences that the sayKitPrefs field and the update filters use.
        return AppDependencies.sayKitPrefs.getValue();
    }

    @Override
    public final EventLogger eventTracker() {
        return AppDependencies.eventLogger.getValue();
    }

    @Override
    public final ConsentPopup consentPopup() {
        return AppDependencies.consentPopup.getValue();
    }

    @Override
    public final Localizer localizer() {
        return (Localizer) AppDependencies.localizer.getValue();
    }

    @Override
    public final GdprConsentStore consentStorage() {
        return AppDependencies.consentStorage.getValue();
    }

    @Override
    public final SharedPreferences getApsPreferences() {
        // A preferences entry of its own, apart from sayKitPrefs and analyticsPrefs.
        return AppDependencies.apsPreferences.getValue();
    }

    public final AdSettingsHolder getAdSettingsHolder() {
        return AppDependencies.adSettingsHolder.getValue();
    }

    @Override
    public final BillingDatabase getBillingDatabase() {
        return AppDependencies.billingDatabase.getValue();
    }

    @Override
    public final BillingApi getBillingApi() {
        return AppDependencies.billingApi.getValue();
    }

    @Override
    public final BillingRepository getBillingRepository() {
        return AppDependencies.billingRepository.getValue();
    }

    @Override
    public final BillingValidator getBillingValidator() {
        return AppDependencies.billingValidator.getValue();
    }

    @Override
    public final DialogPresenter getDialogPresenter() {
        return AppDependencies.dialogPresenter.getValue();
    }

    @Override
    public final UrlLauncher getUrlLauncher() {
        return (UrlLauncher) AppDependencies.urlLauncher.getValue();
    }

    public final PremiumManager getPremiumManager() {
        return (PremiumManager) AppDependencies.premiumManager.getValue();
    }

    @Override
    public final PeriodicUpdater getInitializer() {
        // A new PeriodicUpdater on every call, bound to the shared scope and logger; two calls
        // give two independent updaters.
        return new PeriodicUpdater(getScope(), getLogger());
    }

    @Override
    public final ServerSettings getSettings() {
        return AppDependencies.serverSettings.getValue();
    }

    @Override
    public final Clock getClock() {
        return AppDependencies.clock.getValue();
    }

    public final AuthStrategy getAuthStrategy() {
        return (AuthStrategy) AppDependencies.authStrategy.getValue();
    }

    public final CatalogueApi catalogueApi() {
        return AppDependencies.catalogueApi.getValue();
    }

    @Override
    public final SayPayPurchases getSayPayPurchases() {
        return AppDependencies.sayPayPurchases.getValue();
    }

    @Override
    public final SayPayClient getSayPayApi() {
        return AppDependencies.sayPayClient.getValue();
    }

    @Override
    public final SayPayAnalytics getSayPayAnalytics() {
        return AppDependencies.sayPayAnalytics.getValue();
    }

    @Override
    public final SayPayPurchaseUiController getBrowser() {
        return AppDependencies.sayPayUi.getValue();
    }

    @Override
    public final PurchaseStorage getPurchaseStorage() {
        return AppDependencies.purchaseStorage.getValue();
    }

    @Override
    public final SkipSettingsStore getSkipSettings() {
        return AppDependencies.skipSettings.getValue();
    }

    @Override
    public final BannerNoFillRepository getOfflineAds() {
        return AppDependencies.offlineAds.getValue();
    }

    @Override
    public final AuthFeature getAuthFeature() {
        return AppDependencies.authFeature.getValue();
    }

    @Override
    public final ConfigHolder getLocalConfig() {
        return AppDependencies.localConfig.getValue();
    }

    // The same Lazy that getCurrentDuration() reads.
    public final Lazy<CurrentDuration> currentDurationLazy = AppDependencies.currentDuration;

    // the storage screen's file and folder pages (DateFormatViewModelFactory)
    public final Lazy<EntryRepository> entryRepository = LazyKt.lazy(() -> path -> {
        File file = new File(path);
        // A directory yields its entries, an existing plain file yields itself alone, and a
        // missing path yields null; listFiles also returns null for a directory it cannot read.
        File[] files = file.isDirectory() ? file.listFiles() : file.exists() ? new File[] {file} : null;
        // Both null cases become an empty list, so callers never see null. For example, a folder
        // holding a.txt and b gives [a.txt, b] in listFiles order, which is not sorted; a.txt
        // itself gives [a.txt]; a missing path gives []. Arrays.asList returns a fixed-size list.
        return files == null ? Collections.<File>emptyList() : Arrays.asList(files);
    });

    @Override
    public final EventLogger getEvents() {
        return AppDependencies.eventLogger.getValue();
    }

    @Override
    public final ActivityRegistryHolder getQueue() {
        // getActivityRegistry, getQueue and getEventBus return one registry, and getDeviceInfo
        // hands the same entry out as an ActivityHolder.
        return getActivityRegistry();
    }

    @Override
    public final RemoteConfigManager getConfigManager() {
        return RemoteConfigManager.INSTANCE;
    }

    @Override
    public final CoroutineScope getCoroutineScope() {
        return AppDependencies.scope.getValue();
    }

    /** The ids that the integrity report hashes: the app's package, the advertising id and the install's device id. */
    @Override
    public final Identity getAppIdentity() {
        // Each Identity is a lambda that reads its value when it is asked, not when it is created,
        // so a later change to the package name, advertising id or device id is picked up.
        return () -> getAppInfo().getPackageName();
    }

    @Override
    public final Identity getDeviceIdentity() {
        return () -> getAdvertisingIdManager().getValue();
    }

    @Override
    public final Identity getInstallIdentity() {
        return () -> getDeviceIdManager().getValue();
    }

    @Override
    public final Base64Manager getBase64Manager() {
        return AppDependencies.base64Manager.getValue();
    }

    @Override
    public final TokenRequester getIntegrityTokenProvider() {
        return (TokenRequester) AppDependencies.integrityTokenRequester.getValue();
    }

    @Override
    public final NetworkMonitor getNetworkMonitor() {
        return AppDependencies.networkMonitor.getValue();
    }

    @Override
    public final IntegrityStateHolder integrityStateHolder() {
        return (IntegrityStateHolder) AppDependencies.integrityStateHolder.getValue();
    }

    @Override
    public final ActivityTracker activityTracker() {
        // A new ActivityTrackerImpl on each call over the shared registry, so no tracker state is
        // shared between calls.
        return new ActivityTrackerImpl(getActivityRegistry());
    }

    @Override
    public final PlayerIdStore getSession() {
        return AppDependencies.playerIdStore.getValue();
    }

    @Override
    public final AnalyticsTracker getAdState() {
        return AppDependencies.analyticsTracker.getValue();
    }

    @Override
    public final PlatformReportSink getDatabase() {
        return AppDependencies.platformReportSink.getValue();
    }

    @Override
    public final PlayStoreInfo getFlag() {
        // A new PlayStoreInfo on each call, built from the application context.
        return new PlayStoreInfo(getContext());
    }

    /** The main-thread scope that the fullscreen overlay shows on. */
    @Override
    public final CoroutineScope getMainScope() {
        // A different entry from the process scope that getScope returns, so cancelling one does
        // not cancel the other.
        return AppDependencies.mainScope.getValue();
    }

    /** For an ActionSink's helpers: the config repository, whose live fetch updates they collect. */
    public final ConfigRepository configRepository() {
        // The same repository whose config getStorage reads.
        return AppDependencies.configRepository.getValue();
    }

    /** The interstitials that the decider may show in a rewarded slot. */
    @Override
    public final AdCandidateSource getClockSource() {
        // Each call wraps the one shared interstitial manager in a new source, so the candidates
        // always show what that manager holds when getCandidates runs.
        return new AdCandidateSourceImpl(AppDependencies.interstitialManager.getValue());
    }

    /** The rewarded ads that the decider weighs them against. */
    @Override
    public final AdCandidateSource getPrimarySource() {
        // Wraps the shared rewarded manager in the same way.
        return new AdCandidateSourceImpl(AppDependencies.rewardedManager.getValue());
    }

    @Override
    public final SessionTracker getScheduler() {
        // getScheduler, getSessionTracker and adSettings all hand out the ad settings holder as a
        // SessionTracker; getAdSettingsHolder returns the same entry without a cast.
        return (SessionTracker) AppDependencies.adSettingsHolder.getValue();
    }

    @Override
    public final AdsState getAdsState() {
        return (AdsState) AppDependencies.adsState.getValue();
    }

    @Override
    public final SessionTracker getSessionTracker() {
        return (SessionTracker) AppDependencies.adSettingsHolder.getValue();
    }

    /** The activity registry, as the shake detector's holder (SensorHolder) names it. */
    @Override
    public final ActivityRegistryHolder getEventBus() {
        return getActivityRegistry();
    }

    /** The store of the banner's web units (mediation_banner_ids). */
    public final BannerDependencies getStateStore() {
        // The web store and the native store come from different AppDependencies entries.
        return (BannerDependencies) AppDependencies.bannerStateStore.getValue();
    }

    /** The store of the banner's native units (mediation_native_ids). */
    public final BannerDependencies getPreferencesStore() {
        return (BannerDependencies) AppDependencies.bannerPreferencesStore.getValue();
    }

    @Override
    public final EventLogger getEventSink() {
        return AppDependencies.eventLogger.getValue();
    }

    public final RuntimeConfigProvider getRuntimeConfig() {
        // getRuntimeConfig, getConfigProvider and getRemoteConfig all return the InForce object;
        // getRemoteConfig declares the narrower InForce type.
        return RuntimeConfigProvider.InForce;
    }

    @Override
    public final RuntimeConfigProvider getConfigProvider() {
        return RuntimeConfigProvider.InForce;
    }

    @Override
    public final RuntimeConfigProvider.InForce getRemoteConfig() {
        return RuntimeConfigProvider.InForce;
    }

    public final ErrorReporter crypto() {
        return AppDependencies.crashReporter.getValue();
    }

    @Override
    public final ActivityHolder getDeviceInfo() {
        return (ActivityHolder) AppDependencies.activityRegistry.getValue();
    }

    /** The ad config in force. */
    @Override
    public final StorageHandle getStorage() {
        // A new StorageHandle on each call, whose lambda reads configRepository.config every time
        // it is invoked, so a handle always gives the config in force at that moment, not the one
        // from when the handle was made.
        return () -> AppDependencies.configRepository.getValue().config;
    }

    public final StorageHandle getConfigHolder() {
        // Gives a handle that behaves the same as getStorage's, but is a separate object.
        return getStorage();
    }

    @Override
    public final NetworkStatus getNetwork() {
        return AppDependencies.networkStatus.getValue();
    }

    @Override
    public final BannerLoaders providerFetcher() {
        return (BannerLoaders) AppDependencies.bannerLoaders.getValue();
    }

    @Override
    public final boolean isFlagEnabled(int flag) {
        // The flag is looked up through ConfigFlag on every call.
        return ConfigFlag.isEnabled(flag);
    }

    @Override
    public final BannerController getBannerController() {
        // The banner coordinator is handed out as the BannerController.
        return (BannerController) AppDependencies.bannerCoordinator.getValue();
    }

    @Override
    public final BannerTimer getBannerTimer() {
        return AppDependencies.bannerTimer.getValue();
    }

    @Override
    public final AdBannerNoFillTracker getNoFillTracker() {
        // getNoFillTracker, getAdBannerNoFillTracker and getAdStats return one tracker; the
        // tracker is also an AdBannerNoFillTracking, which lets the other two return it.
        return AppDependencies.adBannerNoFillTracker.getValue();
    }

    @Override
    public final AdBannerNoFillTracking getAdBannerNoFillTracker() {
        return getNoFillTracker();
    }

    @Override
    public final AdBannerNoFillTracking getAdStats() {
        return getNoFillTracker();
    }

    @Override
    public final AdDisplayManager getAdDisplayManager() {
        // A Kotlin object singleton, not a Lazy entry.
        return AdDisplayManager.INSTANCE;
    }

    @Override
    public final AdStateTracker getAdStateTracker() {
        return AppDependencies.adStateTracker.getValue();
    }

    public final BannerFloorOverrides getBannerFloorOverrides() {
        return AppDependencies.bannerFloorOverrides.getValue();
    }

    @Override
    public final AppVersionWithSegment getAppVersion() {
        return AppDependencies.appVersionWithSegment.getValue();
    }

    public final AppVersionProvider getAppVersionProvider() {
        // A new AppVersionProvider on each call, given this provider, so it reaches its
        // dependencies through these same getters.
        return new AppVersionProvider(this);
    }

    /** The update popup's store, reached through getUpdateFilterSource and getMarker. */
    public final DefaultConfigUpdateDependencies getDataStore() {
        // A new DefaultConfigUpdateDependencies on each call, given this provider.
        return new DefaultConfigUpdateDependencies(this);
    }

    public final UpdateFilterSource getUpdateFilterSource() {
        // getUpdateFilterSource and getMarker each build their own UpdateFilter, so they never
        // share an object, only the sayKit preferences each one is given.
        return new UpdateFilter(AppDependencies.sayKitPrefs.getValue());
    }

    public final UpdateAnswerStore getMarker() {
        return new UpdateFilter(AppDependencies.sayKitPrefs.getValue());
    }

    /** No file reads the report metadata. */
    @Override
    public final ReportMetadata getReportMetadata() {
        return null;
    }

    @Override
    public final RealmParams getRealmParams() {
        return AppDependencies.realmParams.getValue();
    }

    /** No file reads the platform. */
    @Override
    public final Platform getPlatform() {
        return null;
    }

    @Override
    public final RemoteConfigManager remoteConfig() {
        return RemoteConfigManager.INSTANCE;
    }

    /** The play time. */
    @Override
    public final PlayTimeTracker callbackMarker() {
        return getPlayTimeTracker();
    }

    @Override
    public final ItemGroups sessionInfo() {
        // A Kotlin object singleton.
        return ItemGroups.INSTANCE;
    }

    @Override
    public final ImpressionCounters impressionCounters() {
        return AppDependencies.impressionCounters.getValue();
    }

    // DebugSessionStore (AppComponents): the debug menu's config binding
    @Override
    public final CoroutineScope getWorkerScope() {
        // The worker scope is the process scope itself, not a separate one.
        return getScope();
    }

    @Override
    public final DebugRepository getDebugRepository() {
        return RemoteConfigManager.INSTANCE;
    }

    @Override
    public final ConfigBinder configBinder() {
        return RemoteConfigManager.INSTANCE;
    }

    @Override
    public final SessionTracker adSettings() {
        return (SessionTracker) AppDependencies.adSettingsHolder.getValue();
    }
}
