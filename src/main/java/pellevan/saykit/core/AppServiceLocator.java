/*
 * Acts as a central lookup for the SDK's collaborators, with one getter for each component. The
 * components cover remote config, consent and privacy, ads and their controllers, purchases,
 * notifications, storage, analytics and event logging, time sources and coroutine contexts.
 * Callers get components through this interface and do not construct them. Replacing an
 * implementation therefore only requires a different locator.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface AppServiceLocator {
    RemoteConfig getRemoteConfig();

    UserDataStore getUserDataStore();

    ExperimentsProvider getExperiments();

    SdkSettings getSdkSettings();

    ApsConsentWriter getApsConsentWriter();

    GdprConsentStore getConsentStore();

    PrivacySettings getPrivacySettings();

    AdvertisingIdProvider getAdvertisingId();

    AdRevenueTracker getAdRevenueTracker();

    LevelTracker getLevelTracker();

    AdsManager getAdsManager();

    ErrorReporter getCrashReporter();

    EventStore getEventStore();

    VersionInfo getVersionInfo();

    PurchaseManager getPurchaseManager();

    NotificationScheduler getNotificationScheduler();

    SignalsProvider getSignals();

    ImageLoader getImageLoader();

    NotificationService getNotificationService();

    SecureStore getSecureStore();

    FileStore getFileStore();

    InstallState getInstallState();

    DeviceInfo getDeviceInfo();

    SessionTracker getSessionTracker();

    AdBlocker getAdBlocker();

    PolicyProvider getPolicy();

    AttributionTracker getAttributionTracker();

    CacheStore getCache();

    RequestQueue getRequestQueue();

    Logger getLogger();

    DebugOptions getDebugOptions();

    RewardState getRewardState();

    /**
     * The event logger, the same type SaveModeMonitor reports its events through.
     */
    EventLogger getEventLogger();

    SessionStore getSessionStore();

    SaveModeTracker getSaveModeTracker();

    /**
     * The consent record is typed as ReportSink, an interface that declares no members. A caller
     * needs the concrete type to do anything with it.
     */
    ReportSink getConsentRecord();

    TrafficRules getTrafficRules();

    ProtocolClient getProtocolClient();

    ScreenTracker getScreenTracker();

    LifecycleTracker getLifecycleTracker();

    EventBus getEventBus();

    AssetDownloader getAssetDownloader();

    AppInfo getAppInfo();

    CoroutineContexts getCoroutineContexts();

    /**
     * Time comes from four separate getters: the current date-time, the current duration, a time
     * differ and a time source. Code that compares times should take them from the same kind of
     * source.
     */
    CurrentDateTime getCurrentDateTime();

    CurrentDuration getCurrentDuration();

    TimeDiffer getTimeDiffer();

    TimeSource getTimeSource();

    /**
     * App state, player profile and analytics are kept apart from the event logger and log sink,
     * so each one can be supplied on its own.
     */
    AppState getAppState();

    PlayerProfile getPlayerProfile();

    Analytics getAnalytics();

    PurchaseHistory getPurchaseHistory();

    BuildConfigProvider getBuildConfig();

    AdNetworkRegistry getAdNetworkRegistry();

    InterstitialController getInterstitialController();

    NetworkPolicy getNetworkPolicy();

    LogSink getLogSink();

    VideoPlayer getVideoPlayer();

    TimerService getTimer();

    RewardedController getRewardedController();

    BannerController getBannerController();

    CurrencyConverter getCurrencyConverter();

    ApiService getApiService();
}
