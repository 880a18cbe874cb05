/*
 * Consumers reach every shared core service through these getters instead of building their own,
 * from the coroutine scope and storage to the purchase and network clients. The interface fixes
 * only the types. How long each instance lives, and which thread it may be used on, is up to the
 * implementation that supplies it.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

/**
 * Accessors for the shared core-scope services. getScheduler returns the SessionTracker. Several
 * callers in this package cast these results to concrete types, so implementations must return
 * matching instances.
 */
public interface CoreComponent2 {
    CoroutineScope getScope();
    Storage getStorage();
    Logger getLogger();
    SessionTracker getScheduler();
    LocalConfig getLocalConfig();
    AdsState getAdsState();
    LanguageSettingsHolder getLanguageSettings();
    CurrentDateTime getCurrentDateTime();
    TimeProvider getTimeProvider();
    DeviceProfile getDeviceProfile();
    PremiumManager getPremiumManager();
    TimeDiffer getTimeDiffer();
    CurrentDuration getCurrentDuration();
    EventRecorder getEventRecorder();
    AdBannerStore getAdBannerStore();
    SessionStore getSessionStore();
    ReportSink getReportSink();
    EventLogger getEventLogger();
    EventBus getEventBus();
    PurchaseClient getPurchaseClient();
    NetworkClient getNetworkClient();
}
